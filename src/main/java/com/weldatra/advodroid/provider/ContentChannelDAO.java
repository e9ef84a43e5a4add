/*
 * Reads and writes channel rows through the app's ContentResolver on the content_channel URI,
 * using the names held in ContentChannelDB. syncContentChannels replaces the stored list with a
 * fetched one. It adds a highlights channel with id "0", deletes every row whose id is not in the
 * new list, then inserts or updates each entry through findOrUpdate. getAllChannels reads the list
 * back sorted by name and skips that id 0 row. The last viewed feed item id and the follow flag
 * are per-channel columns, each changed by a single-column update matched on id.
 */
package com.weldatra.advodroid.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.weldatra.advodroid.R;
import com.weldatra.advodroid.model.ContentChannel;

import java.util.ArrayList;
import java.util.List;

/**
 * Data Access Object for channels
 */
public class ContentChannelDAO {
    /**
     * Returns an empty list when the provider gives no cursor; ids are read as ints and turned
     * back into strings.
     */
    public static List<ContentChannel> getAllChannels(Context context) {
        List<ContentChannel> contentChannels = new ArrayList<>();
        // The argument also keeps selectionArgs non-null, which the provider requires before it
        // will run a content_channel query.
        String selection = ContentChannelDB.ID + " !=?";
        String[] selectionArgs = {"0"};
        Cursor c = context.getContentResolver().query(ContentChannelDB.CONTENT_URI, null, selection, selectionArgs, ContentChannelDB.NAME + " ASC ");
        if (c != null) {
            while (c.moveToNext()) {
                ContentChannel contentChannel = new ContentChannel();
                contentChannel.setId(String.valueOf(c.getInt(c.getColumnIndex(ContentChannelDB.ID))));
                contentChannel.setName(c.getString(c.getColumnIndex(ContentChannelDB.NAME)));
                contentChannel.setBackgroundImageUrl(c.getString(c.getColumnIndex(ContentChannelDB.BACKGROUND_IMAGE_URL)));
                contentChannels.add(contentChannel);
            }
            c.close();
        }
        return contentChannels;
    }

    /**
     * Writes only the last viewed column and returns the updated row count, which is 0 when no
     * channel has that id.
     */
    public static int setLastViewedFeedId(Context context, String content_channel_id, String last_viewed_feed_item_id) {
        ContentValues values = new ContentValues();
        values.put(ContentChannelDB.LAST_VIEWED_FEED_ITEM_ID, last_viewed_feed_item_id);
        String selection = ContentChannelDB.ID + " =?";
        String[] selectionArgs = {content_channel_id};
        return context.getContentResolver().update(ContentChannelDB.CONTENT_URI, values, selection, selectionArgs);
    }

    /**
     * Returns the last viewed feed Id for the corresponding contentChannelId
     */
    public static String getLastViewedFeedId(Context context, String contentChannelId) {
        // Returns "" when context is null or no channel matches, and null when the column holds
        // SQL NULL, since Cursor.getString returns null for it.
        String lastViewedFeedId = "";
        if (context != null) {
            String selection = ContentChannelDB.ID + " =?";
            String[] selectionArgs = {contentChannelId};
            android.database.Cursor c = context.getContentResolver().query(ContentChannelDB.CONTENT_URI, null, selection, selectionArgs, null);
            if (c != null && c.moveToFirst()) {
                // Index 4 works only because a null projection returns the table's columns in
                // creation order: _id, id, name, background_image_url, last_viewed_feed_item_id,
                // following_status.
                lastViewedFeedId = c.getString(ContentChannelDB.COLUMN_LAST_VIEWED_FEED_ITEM_ID);
            }
            if (c != null) {
                c.close();
            }
        }
        return lastViewedFeedId;
    }

    /**
     * Stores 1 or 0, the values ContentChannelWithNewContentIndicatorDAO compares with 1 when it
     * reads the flag back.
     */
    public static int setFollowStatus(Context context, String content_channel_id, boolean follow_status) {
        ContentValues values = new ContentValues();
        values.put(ContentChannelDB.FOLLOWING_STATUS, follow_status ? 1 : 0);
        String selection = ContentChannelDB.ID + " =?";
        String[] selectionArgs = {content_channel_id};
        return context.getContentResolver().update(ContentChannelDB.CONTENT_URI, values, selection, selectionArgs);
    }

    /**
     * Syncs the content channels list. Will remove any local items that were not
     * part of the feed. Will insert or update if needed for the rest of the content channels
     */
    public static void syncContentChannels(Context context, List<ContentChannel> contentChannels) {
        List<String> contentChannelIds = new ArrayList<>();
        List<ContentValues> valuesArray = new ArrayList<>();

        for (ContentChannel contentChannel : contentChannels) {
            String contentChannelId = contentChannel.getId();
            ContentValues values = new ContentValues();
            values.put(ContentChannelDB.ID, contentChannelId);
            values.put(ContentChannelDB.NAME, contentChannel.getName());
            values.put(ContentChannelDB.BACKGROUND_IMAGE_URL, contentChannel.getBackgroundImageUrl());
            values.put(ContentChannelDB.FOLLOWING_STATUS, contentChannel.getIsFollowingChannel());
            contentChannelIds.add(contentChannelId);
            valuesArray.add(values);
        }
        // Added to ensure the Highlights channel is part of the list
        ContentValues values = new ContentValues();
        // This row carries only id and name, so an update keeps its other columns and an insert
        // gives them their table defaults.
        values.put(ContentChannelDB.ID, "0");
        values.put(ContentChannelDB.NAME, context.getString(R.string.highlights));
        valuesArray.add(values);
        contentChannelIds.add("0");
        // Delete all the channels that were not part of the channel feed and add the items that are specified.
        context.getContentResolver().delete(ContentChannelDB.CONTENT_URI, channelIdsDeletionClause(contentChannelIds),
                contentChannelIds.toArray(new String[0]));
        // Runs after the delete; for a fetched list of 3 channels this makes 1 delete followed by
        // 4 query-and-write pairs, the fourth for id 0.
        for (ContentValues value : valuesArray) {
            findOrUpdate(context, value);
        }
    }

    /**
     * Inserts the values when no channel with their id exists, otherwise updates that channel
     */
    public static void findOrUpdate(Context context, ContentValues contentValues) {
        String selection = ContentChannelDB.ID + " = ?";
        String[] selectionArgs = {contentValues.getAsString(ContentChannelDB.ID)};

        Cursor c = context.getContentResolver().query(ContentChannelDB.CONTENT_URI,
                null,
                selection,
                selectionArgs,
                null);
        // Inserts only when the query returns a cursor with no rows; a null cursor takes the
        // update branch.
        if (c != null && c.getCount() == 0) {
            context.getContentResolver().insert(ContentChannelDB.CONTENT_URI, contentValues);
        } else {
            context.getContentResolver().update(ContentChannelDB.CONTENT_URI,
                    contentValues, selection, selectionArgs);
        }
        if (c != null) {
            c.close();
        }
    }

    /**
     * Builds "id not in (?,?,?)" with one placeholder per id, so 3 ids give three and the ids are
     * bound as arguments. syncContentChannels always passes at least "0", so the list is never
     * empty.
     */
    private static String channelIdsDeletionClause(List<String> contentChannelIds) {
        StringBuilder argsBuilder = new StringBuilder();
        argsBuilder.append("(");
        int argsCount = contentChannelIds.size();
        for (int index = 0; index < argsCount; index++) {
            argsBuilder.append("?");
            if (index < argsCount - 1) {
                argsBuilder.append(",");
            }
        }
        argsBuilder.append(")");
        String keyId = ContentChannelDB.ID;
        String deletionClause = keyId + " not in " + argsBuilder.toString();
        return deletionClause;
    }

    /**
     * These names must match the columns created in WeldaTraProvider.DatabaseHelper, and
     * COLUMN_LAST_VIEWED_FEED_ITEM_ID must match that column's position.
     */
    public static final class ContentChannelDB {
        public static final Uri CONTENT_URI = Uri.withAppendedPath(
                WeldaTraContract.AUTHORITY_URI,
                "content_channel");
        public static final String ID = "id";
        public static final String NAME = "name";
        public static final String BACKGROUND_IMAGE_URL = "background_image_url";
        public static final String LAST_VIEWED_FEED_ITEM_ID = "last_viewed_feed_item_id";
        public static final int COLUMN_LAST_VIEWED_FEED_ITEM_ID = 4;
        public static final String FOLLOWING_STATUS = "following_status";

        private ContentChannelDB() {
        }
    }
}

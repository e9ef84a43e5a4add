/*
 * Updates the JSON blob of a stored feed item or deletes it, matched on its id column. Both writes
 * go to WeldaTraContract.Feed.CONTENT_URI, since the provider accepts updates and deletes only on
 * the feed and content_channel URIs, not on the indicator URI declared here.
 */
package com.weldatra.advodroid.provider;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.weldatra.advodroid.util.LogUtils;

/**
 * Data Access Object for feed items
 */
public class FeedWithNewContentIndicatorDAO {
    private static final String LOG_TAG = LogUtils.getTag(FeedWithNewContentIndicatorDAO.class);

    /**
     * @param feedId          id of the feed item to update
     * @param updatedFeedItem json string stored as the feed item's json blob
     */
    public static void updateFeedItem(Context context, String feedId, String updatedFeedItem) {
        // A null blob skips the update entirely instead of clearing the column.
        if (updatedFeedItem != null) {
            String where = FeedWithNewContentIndicatorDB.ID + "=?";
            ContentValues cvUpdate = new ContentValues();
            cvUpdate.put(FeedWithNewContentIndicatorDB.JSON_BLOB, updatedFeedItem);
            String[] args = new String[]{feedId};
            context.getContentResolver().update(WeldaTraContract.Feed.CONTENT_URI, cvUpdate, where, args);
        }
    }

    /**
     * Deletes a feed item with id "feedId"
     */
    public static void deleteFeedItem(Context context, String feedId) {
        // Matches on id alone, so the item is removed from every channel and program it was stored
        // under.
        String deletionWhereClause = FeedWithNewContentIndicatorDB.ID + "=?";
        String[] deletionParam = new String[]{feedId};
        context.getContentResolver().delete(
                WeldaTraContract.Feed.CONTENT_URI,
                deletionWhereClause, deletionParam);
    }

    /**
     * Each name aliases the matching WeldaTraContract.Feed column, so these names also work
     * against the plain feed table.
     */
    public static final class FeedWithNewContentIndicatorDB {
        public static final Uri CONTENT_URI = Uri.withAppendedPath(
                WeldaTraContract.AUTHORITY_URI,
                "feed_with_new_content_indicator");
        public static final String ID = WeldaTraContract.Feed.ID;
        public static final String PUBLISHED_AT = WeldaTraContract.Feed.PUBLISHED_AT;
        public static final String FEATURED = WeldaTraContract.Feed.FEATURED;
        public static final String JSON_BLOB = WeldaTraContract.Feed.JSON_BLOB;
        public static final String CONTENT_CHANNEL_ID = WeldaTraContract.Feed.CONTENT_CHANNEL_ID;

        private FeedWithNewContentIndicatorDB() {
        }


    }
}

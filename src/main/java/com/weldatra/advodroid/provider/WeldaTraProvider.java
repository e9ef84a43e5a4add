/*
 * Serves two SQLite tables, feed and content_channel, through a ContentProvider, plus two
 * read-only views computed by raw SQL joins that flag channels with new content. A static
 * UriMatcher maps each URI path to a code, and query, insert, update, delete and bulkInsert all
 * switch on it. The database helper is created lazily on first use and shared by all calls. Table
 * writes run inside a transaction and notify observers only when rows change. syncFeed replaces
 * one channel-and-program slice of the feed with a fetched response and seeds the channel's last
 * viewed item, while DatabaseHelper owns the schema.
 */
package com.weldatra.advodroid.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.provider.BaseColumns;
import android.text.TextUtils;
import android.util.Log;

import com.weldatra.advodroid.api.model.FeedResponse;
import com.weldatra.advodroid.util.JsonUtil;
import com.weldatra.advodroid.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.apache.commons.lang3.StringUtils;

public class WeldaTraProvider extends ContentProvider {
    /* Contstants used by the Uri matcher to choose an action based on the
     * pattern of the incoming URI
     */
    private static final int FEED_ITEM_ALL = 1;
    /**
     * These are the codes returned by sUriMatcher; the two indicator codes are handled only by
     * query.
     */
    private static final int CONTENT_CHANNEL_ALL = 2;
    private static final int FEED_ITEM_ALL_WITH_NEW_CONTENT_INDICATOR = 3;
    private static final int CONTENT_CHANNEL_ITEM_ALL_WITH_NEW_CONTENT_INDICATOR = 4;

    /**
     * Must equal the authority in WeldaTraContract.AUTHORITY_URI. Each addURI below registers one
     * exact path with no id segment, so a URI with an appended row id matches nothing.
     */
    private static final String AUTHORITY = "com.weldatra.droid.freemansocial.freemanfreemansocial.provider";
    private static final String LOG_TAG = LogUtils.getTag(WeldaTraProvider.class);
    /**
     * Identity map of the feed columns. SQLiteQueryBuilder uses it to expand a null projection to
     * these seven columns and throws IllegalArgumentException for a requested plain column name
     * not in it.
     */
    private static final Map<String, String> feedProjectionMap;
    private static final UriMatcher sUriMatcher =
            new UriMatcher(UriMatcher.NO_MATCH);

    static {
        sUriMatcher.addURI(AUTHORITY, "feed", FEED_ITEM_ALL);
        sUriMatcher.addURI(AUTHORITY, "content_channel", CONTENT_CHANNEL_ALL);
        sUriMatcher.addURI(AUTHORITY, "feed_with_new_content_indicator", FEED_ITEM_ALL_WITH_NEW_CONTENT_INDICATOR);
        sUriMatcher.addURI(AUTHORITY, "content_channel_with_new_content_indicator", CONTENT_CHANNEL_ITEM_ALL_WITH_NEW_CONTENT_INDICATOR);

        feedProjectionMap = new HashMap();
        feedProjectionMap.put(BaseColumns._ID, BaseColumns._ID);
        feedProjectionMap.put(WeldaTraContract.Feed.ID, WeldaTraContract.Feed.ID);
        feedProjectionMap.put(WeldaTraContract.Feed.PUBLISHED_AT, WeldaTraContract.Feed.PUBLISHED_AT);
        feedProjectionMap.put(WeldaTraContract.Feed.FEATURED, WeldaTraContract.Feed.FEATURED);
        feedProjectionMap.put(WeldaTraContract.Feed.PROGRAM_ID, WeldaTraContract.Feed.PROGRAM_ID);
        feedProjectionMap.put(WeldaTraContract.Feed.CONTENT_CHANNEL_ID, WeldaTraContract.Feed.CONTENT_CHANNEL_ID);
        feedProjectionMap.put(WeldaTraContract.Feed.JSON_BLOB, WeldaTraContract.Feed.JSON_BLOB);
    }

    private DatabaseHelper dbHelper = null;

    /**
     * Synchronized so concurrent first calls create a single helper. onCreate returns true without
     * touching the database, so the file is first opened by whichever operation calls this.
     */
    private synchronized DatabaseHelper getDbHelper() {
        if (dbHelper == null) {
            dbHelper = new DatabaseHelper(getContext());
        }

        return dbHelper;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(
            Uri uri,
            String[] projection,
            String selection,
            String[] selectionArgs,
            String sortOrder) {

        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        Cursor result = null;

        // Needs exactly one selection argument, the channel id; the caller's projection, selection
        // and sortOrder are ignored. Each feed row carries its channel's last_viewed_feed_item_id,
        // newest first by published_at, then id.
        String feedWithNewContentIndicatorQuery = "select feed.*, content_channel.last_viewed_feed_item_id from feed inner join content_channel on feed.content_channel_id = content_channel.id where feed.content_channel_id = ? order by feed.published_at DESC, feed.id DESC";
        // Returns one row per channel. The subquery sorts feed ascending and groups by
        // content_channel_id to pick one feed row per channel, and new_content is 'true' only when
        // a last viewed id is set and differs from that row's id. A channel with no feed rows gets
        // a NULL t3.id, so the comparison yields NULL and the CASE falls to 'false'.
        String contentChannelsWithNewContentIndicatorquery = "select t1.id as id, t1.name as name, t1.background_image_url as background_image_url, t1.following_status as following_status" +
                ", t1.last_viewed_feed_item_id as last_viewed_feed_item_id" +
                ", CASE WHEN t1.last_viewed_feed_item_id is not null and t1.last_viewed_feed_item_id != t3.id THEN 'true' ELSE 'false' END as new_content " +
                "from content_channel t1" +
                " left join (select t2.* from (SELECT * FROM feed ORDER BY published_at ASC, id ASC) t2 group by t2.content_channel_id) t3" +
                " on t3.content_channel_id = t1.id;";
        DatabaseHelper dbHelper = getDbHelper();
        if (dbHelper == null) {
            return result;
        }
        switch (sUriMatcher.match(uri)) {
            case FEED_ITEM_ALL_WITH_NEW_CONTENT_INDICATOR:
                try {
                    SQLiteDatabase db = dbHelper.getReadableDatabase();
                    result = db.rawQuery(feedWithNewContentIndicatorQuery, selectionArgs);
                    result.setNotificationUri(getContext().getContentResolver(), uri);
                } catch (IllegalArgumentException iae) {
                    iae.printStackTrace();
                }
                break;
            case FEED_ITEM_ALL:
                qb.setTables("feed");
                qb.setProjectionMap(feedProjectionMap);
                try {
                    SQLiteDatabase db = dbHelper.getWritableDatabase();

                    // Without selectionArgs the query is skipped and null is returned, even if the
                    // selection has no placeholders.
                    if (selectionArgs != null) {
                        result = qb.query(
                                db,
                                projection,
                                selection,
                                selectionArgs,
                                null,
                                null,
                                sortOrder
                        );
                        result.setNotificationUri(getContext().getContentResolver(), uri);
                    }
                } catch (IllegalArgumentException iae) {
                    // A projection column missing from feedProjectionMap surfaces here; it is
                    // printed and the caller gets null.
                    iae.printStackTrace();
                }
                break;
            case CONTENT_CHANNEL_ALL:
                // There is no projection map here, so a null projection returns every column in
                // table order, which ContentChannelDAO relies on when it reads
                // last_viewed_feed_item_id at index 4.
                qb.setTables("content_channel");
                try {
                    SQLiteDatabase db = dbHelper.getWritableDatabase();

                    if (selectionArgs != null) {
                        result = qb.query(
                                db,
                                projection,
                                selection,
                                selectionArgs,
                                null,
                                null,
                                sortOrder
                        );
                        result.setNotificationUri(getContext().getContentResolver(), uri);
                    }
                } catch (IllegalArgumentException iae) {
                    iae.printStackTrace();
                }
                break;
            case CONTENT_CHANNEL_ITEM_ALL_WITH_NEW_CONTENT_INDICATOR:
                try {
                    SQLiteDatabase db = dbHelper.getReadableDatabase();
                    result = db.rawQuery(contentChannelsWithNewContentIndicatorquery, selectionArgs);
                    result.setNotificationUri(getContext().getContentResolver(), uri);
                } catch (IllegalArgumentException iae) {
                    iae.printStackTrace();
                }
                break;
            default:
                // Unknown URIs throw here, unlike delete, update and bulkInsert, which return 0
                // for them.
                throw new IllegalArgumentException("Unknown Uri " + uri);
        }
        return result;
    }

    @Override
    public String getType(Uri uri) {
        String contentType;
        // Only the two table URIs have a MIME type; the indicator URIs throw like unknown ones.
        switch (sUriMatcher.match(uri)) {
            case FEED_ITEM_ALL:
                contentType = "vnd.android.cursor.dir/feed";
                break;
            case CONTENT_CHANNEL_ALL:
                contentType = "vnd.android.cursor.dir/content_channel";
                break;

            default:
                throw new IllegalArgumentException("Unknown Uri " + uri);
        }
        return contentType;
    }

    @Override
    public int delete(Uri uri, String deletionWhereClause, String[] deletionParam) {
        DatabaseHelper dbHelper = getDbHelper();
        if (dbHelper == null) {
            return 0;
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int result = 0;
        // Each delete runs in its own transaction, and setTransactionSuccessful is reached only if
        // db.delete returns, so an exception rolls the delete back. A null where clause deletes
        // every row.
        switch (sUriMatcher.match(uri)) {
            case FEED_ITEM_ALL:
                result = 0;
                db.beginTransaction();
                try {
                    result = db.delete(
                            "feed",
                            deletionWhereClause,
                            deletionParam
                    );
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                break;
            case CONTENT_CHANNEL_ALL:
                result = 0;
                db.beginTransaction();
                try {
                    result = db.delete(
                            "content_channel",
                            deletionWhereClause,
                            deletionParam
                    );
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                break;
            // Unmatched URIs, including the indicator views, delete nothing and send no
            // notification.
            default:
                result = 0;
                break;
        }
        if (result > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return result;
    }

    @Override
    public int update(Uri uri, ContentValues updateValues, String selection, String[] selectionArgs) {
        DatabaseHelper dbHelper = getDbHelper();
        if (dbHelper == null) {
            return 0;
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int updateCount = 0;
        // Mirrors delete: one transaction per update, committed only when db.update returns.
        switch (sUriMatcher.match(uri)) {
            case FEED_ITEM_ALL:
                updateCount = 0;
                db.beginTransaction();
                try {
                    updateCount = db.update(
                            "feed",
                            updateValues,
                            selection,
                            selectionArgs
                    );
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                break;
            case CONTENT_CHANNEL_ALL:
                updateCount = 0;
                db.beginTransaction();
                try {
                    updateCount = db.update(
                            "content_channel",
                            updateValues,
                            selection,
                            selectionArgs
                    );
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                break;
            default:
                updateCount = 0;
                break;
        }


        // Notifies only when rows changed, as delete and bulkInsert do.
        if (updateCount > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }

        return updateCount;
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] insertValuesArray) {
        int result = 0;
        DatabaseHelper dbHelper = getDbHelper();
        if (dbHelper == null) {
            return result;
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        switch (sUriMatcher.match(uri)) {

            //Implementation of bulkInsert that sacrifices performance for maintaining values-uniqueness
            case FEED_ITEM_ALL:
                // Each entry is first applied as an update keyed on id, channel and program, and
                // is inserted only when no row matched. For example, two entries with the same
                // three keys leave one row holding the later values and count 2.
                db.beginTransaction();
                try {
                    for (int i = 0; i < insertValuesArray.length; i++) {
                        // Null entries are skipped without being counted.
                        if (insertValuesArray[i] != null) {
                            String feedItemId = insertValuesArray[i].getAsString(WeldaTraContract.Feed.ID);
                            String contentChannelId = insertValuesArray[i].getAsString(WeldaTraContract.Feed.CONTENT_CHANNEL_ID);
                            String programId = insertValuesArray[i].getAsString(WeldaTraContract.Feed.PROGRAM_ID);
                            String where = WeldaTraContract.Feed.ID + "=? AND " + WeldaTraContract.Feed.CONTENT_CHANNEL_ID + "=? AND " + WeldaTraContract.Feed.PROGRAM_ID + "=?";
                            String[] args = new String[]{feedItemId, contentChannelId, programId};
                            int rowsUpdated = db.update("feed", insertValuesArray[i], where, args);
                            // A failed insert returns -1 and is not counted; the batch still
                            // commits.
                            if (rowsUpdated > 0 || db.insert("feed", null, insertValuesArray[i]) != -1) result++;
                        }
                    }
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                break;
            case CONTENT_CHANNEL_ALL:
                db.beginTransaction();
                try {
                    for (int i = 0; i < insertValuesArray.length; i++) {
                        // Channel rows are inserted as given with no check on id, and the table
                        // has no unique constraint on it, so each call adds new rows.
                        if (db.insert("content_channel", null, insertValuesArray[i]) != -1) result++;
                    }
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                break;
            default:
                break;
        }
        // Returns the number of rows written; 0 for unmatched URIs.
        if (result > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return result;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        DatabaseHelper dbHelper = getDbHelper();
        if (dbHelper == null) {
            return null;
        }
        long rowId;
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        switch (sUriMatcher.match(uri)) {
            case FEED_ITEM_ALL:
                db.beginTransaction();
                try {
                    String feedItemId = values.getAsString(WeldaTraContract.Feed.ID);
                    String contentChannelId = values.getAsString(WeldaTraContract.Feed.CONTENT_CHANNEL_ID);
                    String programId = values.getAsString(WeldaTraContract.Feed.PROGRAM_ID);
                    String where = WeldaTraContract.Feed.ID + "=? AND " + WeldaTraContract.Feed.CONTENT_CHANNEL_ID + "=? AND " + WeldaTraContract.Feed.PROGRAM_ID + "=?";
                    String[] args = new String[]{feedItemId, contentChannelId, programId};
                    // An existing row is updated and its _id returned; otherwise the values are
                    // inserted.
                    int rowsUpdated = db.update("feed", values, where, args);
                    if (rowsUpdated == 0) {
                        // insertOrThrow raises SQLException on failure; the transaction then ends
                        // without being marked successful, so the write is rolled back and the
                        // exception reaches the caller.
                        rowId = db.insertOrThrow(
                                "feed",
                                null,
                                values);
                    } else {
                        rowId = findFeedRowId(db, where, args);
                    }
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }

                // A rowId of 0 from findFeedRowId, or any non-positive id, falls through to the
                // IllegalArgumentException at the end.
                if (rowId > 0) {
                    Uri feedUri = ContentUris.withAppendedId(WeldaTraContract.Feed.CONTENT_URI, rowId);
                    getContext().getContentResolver().notifyChange(feedUri, null);
                    return feedUri;
                }
                break;
            case CONTENT_CHANNEL_ALL:
                db.beginTransaction();
                try {
                    rowId = db.insertOrThrow(
                            "content_channel",
                            null,
                            values
                    );
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();

                }

                if (rowId > 0) {
                    // The returned URI appends the row's _id, not the channel id column, to the
                    // content_channel URI.
                    Uri channelUri = ContentUris.withAppendedId(ContentChannelDAO.ContentChannelDB.CONTENT_URI, rowId);
                    getContext().getContentResolver().notifyChange(channelUri, null);
                    return channelUri;
                }
                break;
            default:
                break;
        }
        // Reached for unmatched URIs and for any insert that yields no positive row id.
        throw new IllegalArgumentException("Failed to insert row into " + uri);
    }

    /**
     * Returns the _id of the first row matching where and args, or 0 when none does; the cursor is
     * closed on both paths.
     */
    private static long findFeedRowId(SQLiteDatabase db, String where, String[] args) {
        Cursor c = db.query("feed", new String[]{BaseColumns._ID}, where, args, null, null, null);
        try {
            return c.moveToFirst() ? c.getLong(0) : 0;
        } finally {
            c.close();
        }
    }

    /**
     * Will insert feed items into the database or update the corresponding record
     */
    public static void syncFeed(Context context, FeedResponse feedResponse, String programId, String contentChannelId) {
        // Does nothing on a null response or context, or on a blank program or channel id;
        // StringUtils.isNotBlank treats null, "" and whitespace-only strings as blank.
        if (feedResponse == null || context == null || !StringUtils.isNotBlank(programId) || !StringUtils.isNotBlank(contentChannelId)) {
            return;
        }
        List<ContentValues> valuesArray = new ArrayList<>();
        Random randomGenerator = new Random( System.currentTimeMillis());

        // Only items passing isValidFeedObject are stored, each after initializeFeedItem. The
        // whole item is serialized as JSON into json_blob, with the given program and channel ids
        // attached.
        for (FeedResponse.Feed feed : feedResponse.getFeedItems()) {
            if (feed.isValidFeedObject()) {
                feed.initializeFeedItem();
                ContentValues values = new ContentValues();
                values.put(WeldaTraContract.Feed.ID, feed.getId());
                values.put(WeldaTraContract.Feed.PUBLISHED_AT, feed.getPublishedAt());
                values.put(WeldaTraContract.Feed.FEATURED, feed.getIsCurrentlyFeatured() ? 1 : 0);
                values.put(WeldaTraContract.Feed.PROGRAM_ID, programId);
                values.put(WeldaTraContract.Feed.CONTENT_CHANNEL_ID, contentChannelId);
                values.put(WeldaTraContract.Feed.JSON_BLOB, JsonUtil.objToString(feed));
                valuesArray.add(values);
            }

        }
        // An empty valid list leaves the stored slice untouched. Otherwise all rows for this
        // channel and program are deleted first, so items absent from the response disappear and
        // bulkInsert's update path only merges repeats within the response.
        if (valuesArray.size() > 0) {
            String deletionWhereClause = WeldaTraContract.Feed.CONTENT_CHANNEL_ID + "=? AND " + WeldaTraContract.Feed.PROGRAM_ID + "=?";
            String[] deletionParam = new String[]{contentChannelId, programId};
            context.getContentResolver().delete(
                    WeldaTraContract.Feed.CONTENT_URI,
                    deletionWhereClause, deletionParam);
            context.getContentResolver().bulkInsert(
                    WeldaTraContract.Feed.CONTENT_URI, valuesArray.toArray(new ContentValues[0]));

            // When there is no last viewed feed item id just after getting the feed response update it
            // with the top feed item
            String topFeedItemId = valuesArray.get(0).getAsString(WeldaTraContract.Feed.ID);
            // topFeedItemId is the first valid item in response order. getLastViewedFeedId returns
            // "" or null when nothing is stored, and TextUtils.isEmpty accepts both; a channel
            // with no row makes the update below change nothing.
            String lastViewedFeedItemId = ContentChannelDAO.getLastViewedFeedId(context, contentChannelId);
            if (TextUtils.isEmpty(lastViewedFeedItemId)) {
                ContentChannelDAO.setLastViewedFeedId(context, contentChannelId, topFeedItemId);
            }
        }

    }

    /**
     * A null where clause deletes every feed row across all channels and programs; the logged
     * count is the provider's delete result.
     */
    public static void deleteAllFeedItems(Context context) {
        // Delete ALL FEED ITEMS
        int rowsDeleted = context.getContentResolver().delete(
                WeldaTraContract.Feed.CONTENT_URI,
                null, null);
        Log.d(LOG_TAG, "Deleted " + rowsDeleted + " feed items");

    }

    /**
     * Owns the schema of weldatra.db; onCreate and onUpgrade build the same two tables and index.
     */
    protected static final class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {

            // Column order here fixes cursor positions for null projections. The feed table has no
            // unique constraint, so uniqueness of (id, content_channel_id, program_id) rests on
            // the update-then-insert in insert and bulkInsert.
            String q = "CREATE TABLE IF NOT EXISTS "
                    + "feed"
                    + " ("
                    + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + WeldaTraContract.Feed.ID + " INT DEFAULT 0,"
                    + WeldaTraContract.Feed.PUBLISHED_AT + " TEXT DEFAULT NULL,"
                    + WeldaTraContract.Feed.FEATURED + " INT DEFAULT 0,"
                    + WeldaTraContract.Feed.CONTENT_CHANNEL_ID + " STRING DEFAULT NULL,"
                    + WeldaTraContract.Feed.PROGRAM_ID + " TEXT DEFAULT NULL,"
                    + WeldaTraContract.Feed.JSON_BLOB + " TEXT DEFAULT NULL"
                    + ")";
            db.execSQL(q);

            //Create indexes
            String idx = "CREATE INDEX program_id_index ON "
                    + "feed"
                    + "(" + WeldaTraContract.Feed.PROGRAM_ID + ","
                    + WeldaTraContract.Feed.CONTENT_CHANNEL_ID
                    + ")";
            // The index on (program_id, content_channel_id) covers syncFeed's delete, which
            // filters on both.
            db.execSQL(idx);

            // last_viewed_feed_item_id defaults to NULL, which the channel indicator query treats
            // as nothing new and syncFeed replaces with the top item.
            String channelQ = "CREATE TABLE IF NOT EXISTS "
                    + "content_channel"
                    + " ("
                    + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + ContentChannelDAO.ContentChannelDB.ID + " INTEGER,"
                    + ContentChannelDAO.ContentChannelDB.NAME + " TEXT DEFAULT NULL,"
                    + ContentChannelDAO.ContentChannelDB.BACKGROUND_IMAGE_URL + " TEXT DEFAULT NULL,"
                    + ContentChannelDAO.ContentChannelDB.LAST_VIEWED_FEED_ITEM_ID + " INTEGER DEFAULT NULL,"
                    + ContentChannelDAO.ContentChannelDB.FOLLOWING_STATUS + " INTEGER DEFAULT 0"
                    + ")";
            db.execSQL(channelQ);
        }


        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

            // SQLiteOpenHelper passes the constructor's DATABASE_VERSION as newVersion, so when it
            // calls this method the inner branch is skipped. feed is dropped and rebuilt empty,
            // while content_channel and its last viewed ids survive.
            if (newVersion != oldVersion) {
                Log.w(LOG_TAG, "Destroying old data during upgrade");

                // Dropping feed also drops program_id_index, so the CREATE INDEX below, which
                // lacks IF NOT EXISTS, does not fail.
                db.execSQL("DROP TABLE IF EXISTS feed");
                if (newVersion != DATABASE_VERSION) {
                    db.execSQL("DROP TABLE IF EXISTS channel");
                    db.execSQL("DROP TABLE IF EXISTS content_channel");
                }
                //Just recreate
                String q = "CREATE TABLE IF NOT EXISTS "
                        + "feed"
                        + " ("
                        + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + WeldaTraContract.Feed.ID + " INT DEFAULT 0,"
                        + WeldaTraContract.Feed.PUBLISHED_AT + " TEXT DEFAULT NULL,"
                        + WeldaTraContract.Feed.FEATURED + " INT DEFAULT 0,"
                        + WeldaTraContract.Feed.CONTENT_CHANNEL_ID + " STRING DEFAULT NULL,"
                        + WeldaTraContract.Feed.PROGRAM_ID + " TEXT DEFAULT NULL,"
                        + WeldaTraContract.Feed.JSON_BLOB + " TEXT DEFAULT NULL"
                        + ")";
                db.execSQL(q);

                //Create indexes
                String idx = "CREATE INDEX program_id_index ON "
                        + "feed"
                        + "(" + WeldaTraContract.Feed.PROGRAM_ID + ","
                        + WeldaTraContract.Feed.CONTENT_CHANNEL_ID
                        + ")";
                db.execSQL(idx);

                String channelQ = "CREATE TABLE IF NOT EXISTS "
                        + "content_channel"
                        + " ("
                        + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + ContentChannelDAO.ContentChannelDB.ID + " INTEGER,"
                        + ContentChannelDAO.ContentChannelDB.NAME + " TEXT DEFAULT NULL,"
                        + ContentChannelDAO.ContentChannelDB.BACKGROUND_IMAGE_URL + " TEXT DEFAULT NULL,"
                        + ContentChannelDAO.ContentChannelDB.LAST_VIEWED_FEED_ITEM_ID + " INTEGER DEFAULT NULL,"
                        + ContentChannelDAO.ContentChannelDB.FOLLOWING_STATUS + " INTEGER DEFAULT 0"
                        + ")";
                db.execSQL(channelQ);
            }
        }
    }

    private static final String DATABASE_NAME = "weldatra.db";
    private static final int DATABASE_VERSION = 5;
}

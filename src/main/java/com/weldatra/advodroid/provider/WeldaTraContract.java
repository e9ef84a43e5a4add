/*
 * Holds the provider's authority URI and the feed table's URI and column names, shared by the DAOs
 * and by WeldaTraProvider, which builds its tables from them.
 */
package com.weldatra.advodroid.provider;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * SQlite content provider contract for feed datasource
 */
public final class WeldaTraContract {
    /**
     * Its authority must equal WeldaTraProvider.AUTHORITY, or the provider's UriMatcher rejects
     * every URI built from it.
     */
    public static final Uri AUTHORITY_URI = Uri.parse("content://com.weldatra.droid.freemansocial.freemanfreemansocial.provider");

    /**
     * Feed Item model
     */
    public static final class Feed implements BaseColumns {
        public static final Uri CONTENT_URI = Uri.withAppendedPath(WeldaTraContract.AUTHORITY_URI, "feed");
        public static final String ID = "id";
        public static final String PUBLISHED_AT = "published_at";
        public static final String FEATURED = "featured";
        public static final String PROGRAM_ID = "program_id";
        public static final String CONTENT_CHANNEL_ID = "content_channel_id";
        public static final String JSON_BLOB = "json_blob";


        private Feed() {
        }


    }
}

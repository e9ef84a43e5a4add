/*
 * Reads channels from the provider's content_channel_with_new_content_indicator URI and turns each
 * row into a ContentChannel with its follow flag and a new-content flag. The rows on that URI are
 * computed by a join in WeldaTraProvider rather than read from a stored table.
 */
package com.weldatra.advodroid.provider;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.weldatra.advodroid.model.ContentChannel;

import java.util.ArrayList;
import java.util.List;

/**
 * Data Access Object for channels
 */
public class ContentChannelWithNewContentIndicatorDAO {
    public static List<ContentChannel> getAllChannels(Context context) {
        List<ContentChannel> contentChannels = new ArrayList<>();
        Cursor c = context.getContentResolver().query(ContentChannelWithNewContentIndicatorDB.CONTENT_URI, null, null, null, null);
        if (c != null) {
            while (c.moveToNext()) {
                ContentChannel contentChannel = new ContentChannel();
                contentChannel.setId(String.valueOf(c.getInt(c.getColumnIndex(ContentChannelDAO.ContentChannelDB.ID))));
                contentChannel.setName(c.getString(c.getColumnIndex(ContentChannelDAO.ContentChannelDB.NAME)));
                contentChannel.setBackgroundImageUrl(c.getString(c.getColumnIndex(ContentChannelDAO.ContentChannelDB.BACKGROUND_IMAGE_URL)));
                // new_content comes back as the text 'true' or 'false' from the query's CASE
                // expression, so it is compared as a string rather than read as an int.
                boolean hasNewContent = c.getString(c.getColumnIndex(ContentChannelWithNewContentIndicatorDB.HAS_NEW_CONTENT)).equals("true");
                // following_status is stored as 1 or 0 by ContentChannelDAO.setFollowStatus; any
                // other value reads as not following.
                contentChannel.setFollowingChannel(c.getInt(c.getColumnIndex(ContentChannelDAO.ContentChannelDB.FOLLOWING_STATUS)) == 1 ? true : false );
                contentChannel.setNewContent(hasNewContent);

                contentChannels.add(contentChannel);
            }
            c.close();
        }
        return contentChannels;
    }

    /**
     * Column names for the computed channel view. ID, NAME and BACKGROUND_IMAGE_URL repeat the
     * content_channel names, which the query aliases back to the same names.
     */
    public static final class ContentChannelWithNewContentIndicatorDB {
        public static final Uri CONTENT_URI = Uri.withAppendedPath(
                WeldaTraContract.AUTHORITY_URI,
                "content_channel_with_new_content_indicator");
        public static final String ID = "id";
        public static final String NAME = "name";
        public static final String BACKGROUND_IMAGE_URL = "background_image_url";
        public static final String HAS_NEW_CONTENT = "new_content";
        public static final String FOLLOWING_STATUS = ContentChannelDAO.ContentChannelDB.FOLLOWING_STATUS;

        private ContentChannelWithNewContentIndicatorDB() {}

    }
}

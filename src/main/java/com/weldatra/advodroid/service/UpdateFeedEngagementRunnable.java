/*
 * Records that a feed item was shared to a social network by rewriting the stored JSON of the
 * matching feed rows. Both the social_network and feed_id extras are required, and without either
 * one nothing is read or written. Each matching row is read through the provider, the network is
 * added to the item's shared list, and the whole blob is written back.
 */
package com.weldatra.advodroid.service;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.weldatra.advodroid.api.model.FeedResponse;
import com.weldatra.advodroid.provider.WeldaTraContract;
import com.weldatra.advodroid.util.JsonUtil;

import java.util.List;

public class UpdateFeedEngagementRunnable extends WeldaTraIntentService.ServiceRunnable {
    @Override
    public void run(Context context, Intent intent) {
        initPreferences(context);
        String socialNetwork = intent.getStringExtra("social_network");
        String feedId = intent.getStringExtra("feed_id");
        if (socialNetwork != null && feedId != null) {
            Cursor cursor = null;
            try {
                // Requests all columns for rows with the given id; only json_blob is used below.
                cursor = context.getContentResolver().query(WeldaTraContract.Feed.CONTENT_URI, null,
                        "id=?", new String[]{feedId}, null);
                while (cursor != null && cursor.moveToNext()) {
                    FeedResponse.Feed feed = JsonUtil.parseJSON(
                            cursor.getString(cursor.getColumnIndex("json_blob")),
                            FeedResponse.Feed.class);
                    // Rows whose JSON does not parse are skipped and not written back.
                    if (feed != null) {
                        List<String> socialNetworks = feed.getSharedToSocialNetworks();
                        // Adds the network only if it is not already listed.
                        if (!socialNetworks.contains(socialNetwork)) {
                            socialNetworks.add(socialNetwork);
                        }
                        feed.setSharedToSocialNetworks(socialNetworks);

                        ContentValues values = new ContentValues();
                        // Overwrites json_blob with the re-serialized item, so every field
                        // round-trips through the model class; the update matches on id, the same
                        // as the query.
                        values.put("json_blob", JsonUtil.objToString(feed));
                        context.getContentResolver().update(WeldaTraContract.Feed.CONTENT_URI,
                                values, "id=?", new String[]{feedId});
                    }
                }
            } finally {
                // Runs even when parsing or the update throws, so the cursor is always closed.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }
}

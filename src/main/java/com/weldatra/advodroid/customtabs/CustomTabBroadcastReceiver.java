/*
 * Handles taps on a Custom Tab action button. It reads the tapped URL, looks up the feed item in
 * the shared LRU cache using the FEED_ID extra, and checks the action source. When the source is 1
 * and the network check passes, it starts ShareIntentBlankActivity to show the share drawer for
 * that feed and channel.
 */
package com.weldatra.advodroid.customtabs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.weldatra.advodroid.ApplicationConstants;
import com.weldatra.advodroid.api.model.FeedResponse;
import com.weldatra.advodroid.ui.common.ShareIntentBlankActivity;
import com.weldatra.advodroid.util.Cache;
import com.weldatra.advodroid.util.Util;

public class CustomTabBroadcastReceiver extends BroadcastReceiver {
    private FeedResponse.Feed feed = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Getting the user tapped URL.
        String url = intent.getDataString();
        feed = getFeedItemFromIntent(intent);
        Bundle bundle = intent.getExtras();
        // The default of -1 means an intent without this extra never triggers sharing; only an
        // explicit 1 does.
        int actionButton = intent.getIntExtra("com.weldatra.advodroid.customtabs.ACTION_SOURCE", -1);

        // Action source 1 is the share action
        if (url != null && actionButton == 1) {
             // If the connectivity check fails, nothing is launched and the tap is dropped.
             if (Util.isConnectedToNetwork(context, true, false)) {
                 Intent intentLaunch = ShareIntentBlankActivity
                        .makeIntent(context, bundle.getString("com.weldatra.advodroid.customtabs.FEED_ID"),
                                bundle.getString("com.weldatra.advodroid.customtabs.CHANNEL_ID"),
                                ApplicationConstants.BottomSheetDialogType.SHARE_DRAWER, true, true);
                context.startActivity(intentLaunch);
            }
        }
    }

    private FeedResponse.Feed getFeedItemFromIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        // The cache is read only while the field is still null; once it is set, later calls on
        // this instance return the stored item without reading the new intent's ID.
        if (feed == null) {
            String feedItemId = bundle.getString("com.weldatra.advodroid.customtabs.FEED_ID");
            Cache cache = Cache.getInstance();
            // A cache miss leaves the field null, so the next call tries the lookup again.
            feed = (FeedResponse.Feed) cache.getLru().get(feedItemId);
        }
        return feed;
    }
}

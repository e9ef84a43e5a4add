package com.weldatra.advodroid.activityfeed;

import android.app.Activity;

import com.weldatra.advodroid.R;
import com.weldatra.advodroid.activity.FeedSuperActivity;
import com.weldatra.advodroid.activity.FeedWebViewActivity;
import com.weldatra.advodroid.api.model.FeedResponse;
import com.weldatra.advodroid.customtabs.CustomTabActivityHelper;
import com.weldatra.advodroid.util.Cache;

/**
 * This class is used by the {@link CustomTabActivityHelper} as a fallback case if the browser doesn't support showing
 * a custom tab. It displays the feed item passed in {@link WebviewFallback#openUri(Activity, FeedResponse.Feed)} in
 * a WebView activity.
 */
public class WebviewFallback implements CustomTabActivityHelper.CustomTabFallback {

    @Override
    public void openUri(Activity activity, FeedResponse.Feed feed) {
        Cache.getInstance().getLru().put(feed.getAttributes().getId(), feed);
        activity.startActivity(FeedWebViewActivity.makeIntent(activity, feed.getAttributes().getId(), ((FeedSuperActivity)activity).getChannelId()));
        activity.overridePendingTransition(R.anim.slide_up, R.anim.hold);
    }
}

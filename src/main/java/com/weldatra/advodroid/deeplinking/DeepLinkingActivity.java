/*
 * Turns an incoming intent into a screen showing one feed item, or closes itself when it cannot.
 * Two kinds of intent are accepted. One carries "is_deep_link_flag" and a "deep_link_uri" whose
 * fragment names the item. The other carries the push flag and the item id directly. Either way
 * the id goes into a DeepLinkingFragment that replaces whatever is in R.id.body. The same handling
 * runs from onCreate and onNewIntent. The list and loader hooks required by FeedSuperActivity
 * return empty values, because the fragment fetches its own data.
 */
package com.weldatra.advodroid.deeplinking;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.weldatra.advodroid.R;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.StateManager;
import com.weldatra.advodroid.activity.FeedSuperActivity;
import com.weldatra.advodroid.activity.MainActivity;
import com.weldatra.advodroid.api.model.FeedResponse;
import com.weldatra.advodroid.util.BehaviorAnalytics;
import com.weldatra.advodroid.util.Util;

import java.net.URI;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Shows a single feed item opened from a deep link or a push notification.
 */

public class DeepLinkingActivity extends FeedSuperActivity {

    /**
     * Extra keys for push-notification intents. The push branch is only reached when
     * "is_deep_link_flag" is absent or false, and it reads FEED_ITEM_ID without any URI parsing.
     */
    public static String IS_PUSH_DEEP_LINK = "is_push_deep_link_flag";
    public static String FEED_ITEM_ID = "feed_item_id";



    @Override
    protected String getActivityTitle() {
        return "";
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_channel_feeds;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // The same routine runs again from onNewIntent when an existing instance receives a new
        // intent.
        handleDeeplinkIntent(intent);
    }

    private void handleDeeplinkIntent(Intent intent) {
        // Starts true, so an intent with neither flag, or a deep link whose URI is missing or
        // blank, ends in finish(). The push branch clears it without checking that the item id is
        // present.
        boolean handleLaunchError = true;
        Util.setBackIcon(toolbar);
        if (intent != null && intent.getBooleanExtra("is_deep_link_flag", false)) {
            trackViewLoadMetricsMetrics();
            Bundle parameters = intent.getExtras();
            // The empty default makes a missing "deep_link_uri" extra fail the isBlank check
            // below.
            String mUrl = "";

            if(parameters!=null && parameters.getString("deep_link_uri") != null) {
                mUrl = parameters.getString("deep_link_uri");
            }
            if (!StringUtils.isBlank(mUrl)) {
                if (!launchFragmentComponent(mUrl)) {
                    handleLaunchError = true;
                } else {
                    handleLaunchError = false;
                }
            }
        } else if(intent != null && intent.getBooleanExtra(IS_PUSH_DEEP_LINK,false)) {
            handleLaunchError = false;
            String itemId = intent.getStringExtra(FEED_ITEM_ID);
            launchDeeplinkingFeedFragment(itemId);
        }

        if (handleLaunchError) {
            // When the running-activity count from Util is 2 or less, MainActivity is started
            // before this screen finishes.
            if (Util.getRunningActivityCount() <= 2) {
                startActivity(MainActivity.makeIntent(this));
            }
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back and home open MainActivity only when the count is below 2, a stricter threshold
        // than the error path's "<= 2".
        if(Util.getRunningActivityCount() < 2) {
            startActivity(MainActivity.makeIntent(this));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                if (Util.getRunningActivityCount() < 2) {
                    startActivity(MainActivity.makeIntent(this));
                }
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public String getChannelId() {
        // This screen has no channel, list loader or preloaded feeds. The fragment fetches its
        // single item itself, so these hooks return null, false or do nothing.
        return null;
    }

    @Override
    protected void attachLoader() { }

    @Override
    protected void detachLoader() { }

    @Override
    public boolean hasFeeds(Fragment fragment) {
        return false;
    }

    @Override
    public List<FeedResponse.Feed> getFeeds(Fragment fragment) {
        return null;
    }

    @Override
    public boolean isLoaderFinished(Fragment fragment) {
        return false;
    }

    private void trackViewLoadMetricsMetrics() {
        // Tracked for every deep-link intent before the URI is checked, so links that fail to open
        // are counted too.
        BehaviorAnalytics.Builder selectChannelsTapMetric = BehaviorAnalytics.builder(WeldaTraApplication.getInstance());
        selectChannelsTapMetric.build().track("ADV:DeeplinkCard:load");
    }


    // Handles URL fragments of the form "feed/<feedId>"
    private boolean launchFragmentComponent(String url) {
        boolean handledLaunch = false;
        // URI.create throws IllegalArgumentException on a malformed string, which is treated as
        // a link that cannot be opened.
        URI deepLinkUri;
        try {
            deepLinkUri = URI.create(url);
        } catch (IllegalArgumentException e) {
            return false;
        }
        String fragmentString = deepLinkUri.getFragment();
        if (StringUtils.isNotBlank(fragmentString)) {

            // "feed/42/x" splits into three parts and only the first two are used. "feed/" splits
            // into just ["feed"] because String.split drops trailing empty strings, so the length
            // check rejects it.
            String[] components = fragmentString.split("/");
            if (1 < components.length &&
                    StringUtils.isNotBlank(components[0]) &&
                    components[0].equals("feed")) {
                handledLaunch = true;
                launchDeeplinkingFeedFragment(components[1]);
            }
        }
        return handledLaunch;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleDeeplinkIntent(intent);
    }

    private void launchDeeplinkingFeedFragment(String feedId) {
        DeepLinkingFragment deepLinkingFragment = new DeepLinkingFragment();
        Bundle bundle = new Bundle();
        // DeepLinkingFragment reads "feed_id" and "program_id" when it fetches the item.
        bundle.putBoolean("show_featured", true);
        bundle.putBoolean("show_attribution_default", false);
        bundle.putString("channel_name", getIntent().getStringExtra(""));
        bundle.putString("feed_id", feedId);
        bundle.putString("program_id", StateManager.getCurrentProgramId(getApplication()));
        deepLinkingFragment.setArguments(bundle);

        // isDestroyed is only called on this branch. On older versions the commit is attempted
        // anyway, and any exception is printed instead of propagated.
        if (Util.isJellyBeanOrHigher()) {
            if (!isDestroyed()) {
                // replace swaps out any fragment already in R.id.body, so a repeated intent shows
                // only the newest item. commitAllowingStateLoss lets the commit proceed even after
                // the activity state has been saved, for example when called from onNewIntent.
                getFragmentManager().beginTransaction().replace(
                        R.id.body,
                        deepLinkingFragment).commitAllowingStateLoss();
            }

        } else {
            try {
                getFragmentManager().beginTransaction().replace(
                        R.id.body,
                        deepLinkingFragment).commitAllowingStateLoss();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

}

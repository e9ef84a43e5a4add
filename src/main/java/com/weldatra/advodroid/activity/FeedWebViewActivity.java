/*
 * Shows one feed item in a WebView, looking the item up in the shared LRU cache by the id carried
 * in the launching intent. loadWebView tries four sources in a fixed order: welcome-video HTML,
 * embedded video HTML, internal content URL with auth headers, and external URL. If none applies,
 * the activity finishes. Loading video HTML turns off outside playback and sets mPlaybackCaught,
 * which tells onStop to release it. onStop also empties the whole LRU cache. onResume reloads
 * welcome videos on re-entry, using mWebViewAlreadyLoaded as a one-shot flag, and links meant for
 * other apps are routed through a custom WebViewClient.
 */
package com.weldatra.advodroid.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Browser;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.weldatra.advodroid.ApplicationConstants;
import com.weldatra.advodroid.R;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.FeedResponse;
import com.weldatra.advodroid.ui.common.ShareIntentBlankActivity;
import com.weldatra.advodroid.util.BehaviorAnalytics;
import com.weldatra.advodroid.util.Cache;
import com.weldatra.advodroid.util.LogUtils;
import com.weldatra.advodroid.util.NetworkUtil;
import com.weldatra.advodroid.util.Util;

import org.apache.commons.lang3.StringUtils;

public class FeedWebViewActivity extends WebViewActivity {

    /**
     * The item is looked up lazily by getFeedItemFromIntent or getFeedItemType and then kept, so
     * this instance keeps it even after onStop empties the cache. While the cache has no entry for
     * the id it stays null, and each call retries the lookup.
     */
    private FeedResponse.Feed feed = null;

    /**
     * Read lazily from the "channel_id" extra; when that extra is absent it stays null and every
     * call reads the intent again.
     */
    private String channelId = null;

    /**
     * loadWebView sets this and the end of every onResume clears it, so onResume skips its reload
     * only when loadWebView ran since the previous onResume.
     */
    private boolean mWebViewAlreadyLoaded;

    private final static String LOG_TAG = LogUtils.getTag(FeedWebViewActivity.class);

    /**
     * True once video HTML is loaded and Util.turnOffPlayingOutside has been called; onStop only
     * calls Util.releasePlayingOutside when this is set, keeping the two calls paired.
     */
    private boolean mPlaybackCaught;

    @Override
    protected void loadWebView(){
        mWebViewAlreadyLoaded = true;
        mPlaybackCaught = false;

        String internalContentUrl = getInternalContentUrl();
        String internalContent = getInternalContent();
        String webViewUrl = getUrl();
        String sessionId = getSessionId();
        // Branch order decides the source: a "welcome_video" item with blank internal content is
        // not treated as a welcome video and falls through to the later checks. The internal URL
        // is used only when a session id also exists; otherwise an item's link URL is loaded
        // instead.
        if(isOnBoardingVideo(getFeedItemType(), internalContent)) {
            Util.turnOffPlayingOutside();
            mPlaybackCaught = true;
            webView.loadDataWithBaseURL(null, internalContent, "text/html", "utf-8", null);

        } else if (StringUtils.equals(getFeedItemType(), "content_video")) {
            webView.loadDataWithBaseURL(null, getFeedItemFromIntent().getAttributes().getVideo().getEmbed_html(), "text/html", "utf-8", null);
            mPlaybackCaught = true;
            Util.turnOffPlayingOutside();
        } else if (!TextUtils.isEmpty(internalContentUrl) && !TextUtils.isEmpty(sessionId)) { // Load internal content with auth headers
            // The program id is appended with an unconditional "?", e.g. "/page" and program 7
            // give "/page?program=7", so the internal URL must not already carry a query.
            String internalContentUrlWithParams = internalContentUrl + "?program=" + getProgramId();
            webView.loadUrl(internalContentUrlWithParams, NetworkUtil.buildWeldaTraWebviewHeaderWithAuth(this, sessionId));
        } else if (!TextUtils.isEmpty(webViewUrl)) { // for external web page
            webView.loadUrl(webViewUrl, NetworkUtil.buildWeldaTraWebviewHeaderWithoutAuth(this));
        } else {
            // No loadable content, so the screen closes itself; the toolbar styling below still
            // runs before the activity goes away.
            finish();
        }

        toolbar.setSubtitleTextAppearance(this, R.style.WebViewToolbarSubtitleTextAppearance);
        toolbar.setTitleTextAppearance(this, R.style.WebViewToolbarTextAppearance);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The share item is only inflated when the cached item exists and allows sharing;
        // returning true still lets the (possibly empty) menu be shown.
        FeedResponse.Feed feed = getFeedItemFromIntent();
        if (feed != null && feed.getCanShare()) {
            getMenuInflater().inflate(R.menu.share_menu, menu);
            MenuItem menuItem = menu.findItem(R.id.share);
            menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return true;
    }

    @Override
    protected void onStop() {
        if (mPlaybackCaught) {
            Util.releasePlayingOutside();
        }
        super.onStop();
        // evictAll drops every cached entry, not only this item, so other screens that rely on the
        // cache lose their items when this activity stops.
        Cache.getInstance().getLru().evictAll();
    }

    @Override
    protected int getNavigationIcon() {
        return R.drawable.close;
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.share:
                if (Util.isConnectedToNetwork(this, true, false)) {
                    trackShareButtonTapMetric();

                    // The item is put back into the cache under its attributes id before the share
                    // screen starts, because onStop of this activity empties the cache and the
                    // share screen is handed only ids.
                    Cache.getInstance().getLru().put(feed.getAttributes().getId() , feed);

                    Intent intentLaunch = ShareIntentBlankActivity.makeIntent(this, getFeedItemFromIntent().getId(), getChannelId(),
                            ApplicationConstants.BottomSheetDialogType.SHARE_DRAWER, false, true);
                    startActivity(intentLaunch);
                }
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    /**
     * Sends one "ADV:ShareButton:tap" event with the item's featured flag, its feed item id,
     * content id and channel id, tagged with location "webview".
     */
    private void trackShareButtonTapMetric() {
        BehaviorAnalytics.Builder behaviorAnalyticsBuilder = BehaviorAnalytics.builder(this);
        behaviorAnalyticsBuilder.put("featured", getFeedItemFromIntent().getIsCurrentlyFeatured());
        behaviorAnalyticsBuilder.put("location", "webview");
        behaviorAnalyticsBuilder.put("feed_item_id", getFeedItemFromIntent().getFeedItemId());
        behaviorAnalyticsBuilder.put("content_id", getFeedItemFromIntent().getId());
        behaviorAnalyticsBuilder.put("content_channel_id", getChannelId());
        behaviorAnalyticsBuilder.build().track("ADV:ShareButton:tap");
    }

    /**
     * Only the ids travel in the intent, so the feed item must already be in Cache's LRU under
     * feedItemId or the screen finds nothing and finishes.
     */
    public static Intent makeIntent(Context context, String feedItemId, String channelId) {
        Intent intent = new Intent(context, FeedWebViewActivity.class);
        intent.putExtra("feed_item_id", feedItemId);
        intent.putExtra("channel_id", channelId);
        return intent;
    }

    protected String getInternalContentUrl() {
        return getFeedItemFromIntent() == null ? null : getFeedItemFromIntent().getInternalContentUrl();
    }

    protected String getInternalContent() {
        return getFeedItemFromIntent() == null ? null : getFeedItemFromIntent().getInternalContent();
    }

    /**
     * The link URL wins; when it is null or empty the background image URI is returned instead, so
     * an item with only an image opens that image as the page.
     */
    protected String getUrl() {
        FeedResponse.Feed feedItem = getFeedItemFromIntent();

        if (feedItem == null) {
            return null;
        }

        if (!TextUtils.isEmpty(feedItem.getLinkUrl())) {
            return feedItem.getLinkUrl();
        } else {
            return feedItem.getBackgroundImageUri();
        }
    }

    @Override
    protected String getActivityTitle() {
        return getFeedItemFromIntent() == null ? null : getFeedItemFromIntent().getTitle();
    }

    @Override
    protected String getSubTitle() {
        return getFeedItemFromIntent() == null ? null : getFeedItemFromIntent().getContentHost();
    }

    private FeedResponse.Feed getFeedItemFromIntent() {
        if(feed == null) {
            String feedItemId = getIntent().getStringExtra("feed_item_id");
            feed = (FeedResponse.Feed) Cache.getInstance().getLru().get(feedItemId);
        }

        return feed;
    }

    /**
     * Shares the same lazy lookup as getFeedItemFromIntent but returns "" when the item is
     * missing, so the type comparisons in this class simply fail instead of throwing.
     */
    private String getFeedItemType() {
        if(feed == null) {
            String feedItemId = getIntent().getStringExtra("feed_item_id");
            feed = (FeedResponse.Feed) Cache.getInstance().getLru().get(feedItemId);
        }
        return feed == null ? "" : feed.getType();
    }

    private String getChannelId() {
        if (channelId == null) {
            channelId = getIntent().getStringExtra("channel_id");
        }

        return channelId;
    }

    @Override
    protected WebViewClient getWebViewClient() {
        return new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean result = true;
                if (url.startsWith("intent://")) {
                    Intent intent;
                    try {
                        intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    } catch (Exception e) {
                        // An unparseable intent URL returns false, which leaves the WebView to
                        // load the URL itself.
                        return false;
                    }

                    // BROWSABLE is added and the explicit component is cleared on both the intent
                    // and its selector, so only activities that accept browsable links can receive
                    // it, never a component named in the URL.
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);

                    intent.setComponent(null);
                    Intent selector = intent.getSelector();
                    if (selector != null) {
                        selector.addCategory(Intent.CATEGORY_BROWSABLE);
                        selector.setComponent(null);
                    }

                    // Tags the intent with this app's package for a browser that handles it;
                    // NEW_TASK starts it in its own task.
                    intent.putExtra(Browser.EXTRA_APPLICATION_ID, getPackageName());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        try {
                            String scheme = intent.getPackage();
                            Intent marketIntent = Intent.parseUri("market://details?id=" + scheme, 0);
                            marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(marketIntent);
                        } catch (Exception e2) {
                            // If even the store intent fails, returning false hands the URL back
                            // to the WebView.
                            result = false;
                        }
                    }
                } else if (url.startsWith("mailto:") ||
                        url.startsWith("tel:") ||
                        url.startsWith("geo:0,0?q=") ||
                        url.startsWith("market://details?id=") ||
                        url.startsWith("sms:") ||
                        url.startsWith("whatsapp://")) {


                    // These schemes go to an outside app through ACTION_VIEW. When none resolves,
                    // a toast is shown and result stays true, so the WebView does not try to load
                    // the URL.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    PackageManager packageManager = WeldaTraApplication.getInstance().getPackageManager();
                    if (intent.resolveActivity(packageManager) != null) {
                        startActivity(intent);
                    } else {
                        Toast.makeText(WeldaTraApplication.getInstance(), WeldaTraApplication.getInstance().getString(R.string.application_not_installed), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    result = super.shouldOverrideUrlLoading(view, url);
                }
                return result;
            }
        };
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's history and only closes the screen once there is nothing
        // to go back to.
        if (!webView.canGoBack()) {
            close();
        } else {
            webView.goBack();
        }
    }

    /**
     * True only when the cached item's type is "welcome_video" and internalContent is not blank;
     * whitespace-only HTML counts as blank.
     */
    private boolean isOnBoardingVideo(String feedItemType, String internalContent) {
        return StringUtils.equals(getFeedItemType(), "welcome_video")
                && StringUtils.isNotBlank(internalContent);
    }


    @Override
    protected void onResume() {
        super.onResume();

        //reload onBoardingVideos on re-entry
        if (!mWebViewAlreadyLoaded) {
            String internalContent = getInternalContent();
            if (isOnBoardingVideo(getFeedItemType(), internalContent)) {
                Util.turnOffPlayingOutside();
                mPlaybackCaught = true;
                webView.loadDataWithBaseURL(null, internalContent, "text/html", "utf-8", null);

            }
        }
        // Reset after the check so the next resume without a fresh load will reload.
        mWebViewAlreadyLoaded = false;
    }
}

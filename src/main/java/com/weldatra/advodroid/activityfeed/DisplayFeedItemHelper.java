/*
 * Handles a tap on a feed card. displayFeedContent first logs an analytics tap event, returns
 * false for items with no image, link or internal content url, and caches the item by its
 * attribute id. It then routes by type: "content_video" goes through handleVideoItemClick to the
 * YouTube app, the in-app player or a web view, "welcome_video" opens the web view activity, and
 * anything else opens a Custom Tab. Internal content urls get a program parameter and session
 * headers, and malformed external urls are repaired first. Video taps also log a separate play
 * event.
 */
package com.weldatra.advodroid.activityfeed;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.customtabs.CustomTabsIntent;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.google.android.youtube.player.YouTubeIntents;
import com.weldatra.advodroid.R;
import com.weldatra.advodroid.StateManager;
import com.weldatra.advodroid.activity.FeedSuperActivity;
import com.weldatra.advodroid.activity.FeedWebViewActivity;
import com.weldatra.advodroid.api.model.FeedResponse;
import com.weldatra.advodroid.customtabs.CustomTabActivityHelper;
import com.weldatra.advodroid.customtabs.CustomTabBroadcastReceiver;
import com.weldatra.advodroid.util.BehaviorAnalytics;
import com.weldatra.advodroid.util.Cache;
import com.weldatra.advodroid.videoplayer.exoplayer.VideoPlayerActivity;
import com.weldatra.advodroid.videoplayer.youtubeintegration.YouTubeFullScreenActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class DisplayFeedItemHelper {
    /**
     * Below regex matches with 3 kind of YouTube url formats
     * */
    public static final String[] videoIdRegex = { "\\?vi?=([^&]*)", "watch\\?.*v=([^&]*)", "(?:embed|vi?)/([^/?]*)" };

    public static boolean displayFeedContent(Activity activity, String currentTab, int position, FeedResponse.Feed feed, String channelId, boolean featured) {
        logBehaviorAnalyticsCardTapEvent(activity, currentTab,position, feed, channelId, featured);
        // The tap event is logged before this check, so even an item that cannot be opened is
        // recorded as tapped.
        if(TextUtils.isEmpty(feed.getAttributes().getBackgroundImageUri()) && TextUtils.isEmpty(feed.getAttributes().getLinkUrl()) && TextUtils.isEmpty(feed.getAttributes().getInternalContentUrl()))
            return false;
        // The item is stored under its attribute id, the same id given to
        // FeedWebViewActivity.makeIntent here and in WebviewFallback.
        Cache.getInstance().getLru().put(feed.getAttributes().getId(), feed);
        String contentUrl = feed.getInternalContentUrl();
        // The link url is preferred, and the background image uri is the fallback when there is no
        // link.
        String externalContentUrl = (!TextUtils.isEmpty(feed.getLinkUrl())) ? feed.getLinkUrl() : feed.getBackgroundImageUri();
        if (StringUtils.equals(feed.getType(), "content_video")) {             //VideoPlayer activity
            handleVideoItemClick(activity, currentTab, position, feed, channelId, featured);
        } else if(StringUtils.equals(feed.getType(), "welcome_video")){
            launchWebViewActivity(activity, feed);
        } else {
            //CustomTabs
            CustomTabsIntent.Builder intentBuilder = getCustomTabBuilder(activity);
            intentBuilder.enableUrlBarHiding();
            // The share button appears only for shareable items; tapping it sends a broadcast to
            // CustomTabBroadcastReceiver carrying this feed's id and the channel id.
            if (feed.getCanShare()) {
                Bitmap shareIcon = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_ab_share_black);
                PendingIntent pendingIntent = createPendingIntent(activity, 1, feed.getId(), channelId);
                intentBuilder.setActionButton(shareIcon, "Share", pendingIntent);
            }
            CustomTabsIntent customTabsIntent = intentBuilder.build();
            // When an internal url exists it wins over any external one. If both are blank,
            // nothing is opened, but the method still returns true.
            if(StringUtils.isNotBlank(contentUrl)){
                String modifiedContentUrl = contentUrl + "?program=" + StateManager.getCurrentProgramId(activity);
                String appVersionKey = activity.getString(R.string.app_version_header);
                Bundle headers = new Bundle();
                headers.putString(appVersionKey ,"Android/3.2.0");
                headers.putString("Authorization", "WeldaTraAuth sessionId=\""+ StateManager.getSessionId(activity)+"\"");
                // The app-version and session Authorization headers travel in the
                // "com.android.browser.headers" Bundle extra of the Custom Tab intent.
                customTabsIntent.intent.putExtra("com.android.browser.headers", headers);
                CustomTabActivityHelper.openCustomTab(activity, customTabsIntent, Uri.parse(modifiedContentUrl), new WebviewFallback(), feed);
            }else if(StringUtils.isNotBlank(externalContentUrl)){
                if(!URLUtil.isValidUrl(externalContentUrl)){
                    if(externalContentUrl.startsWith("ww.")){
                        externalContentUrl = "w" + externalContentUrl;
                    }
                    if(externalContentUrl.startsWith("w.")){
                        externalContentUrl = "ww" + externalContentUrl;
                    }
                    // URLUtil.guessUrl supplies the missing scheme, so the Uri parsed below is
                    // absolute.
                    externalContentUrl = URLUtil.guessUrl(externalContentUrl);
                }
                CustomTabActivityHelper.openCustomTab(activity, customTabsIntent, Uri.parse(externalContentUrl), new WebviewFallback(), feed);
            }
        }
        return true;
    }

    private static void launchWebViewActivity(Activity activity, FeedResponse.Feed feed) {
        // Assumes the activity is a FeedSuperActivity, since the channel id comes from it.
        activity.startActivity(FeedWebViewActivity.makeIntent(activity, feed.getAttributes().getId(), ((FeedSuperActivity)activity).getChannelId()));
        activity.overridePendingTransition(R.anim.slide_in_from_right, R.anim.hold);
    }

    private static CustomTabsIntent.Builder getCustomTabBuilder(Context activity){
        // Instant apps are turned off, and the page title is shown in the Custom Tab toolbar.
        return new CustomTabsIntent.Builder()
                .setInstantAppsEnabled(false)
                .setExitAnimations(activity, R.anim.fade_in, R.anim.slide_out_to_right)
                .setStartAnimations(activity, R.anim.slide_in_from_right, R.anim.fade_out)
                .setShowTitle(true);
    }

    private static PendingIntent createPendingIntent(Activity activity, int actionSourceId, String feedId, String channelId) {
        Intent actionIntent = new Intent(activity, CustomTabBroadcastReceiver.class);
        actionIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        actionIntent.putExtra("com.weldatra.advodroid.customtabs.ACTION_SOURCE", actionSourceId);
        actionIntent.putExtra("com.weldatra.advodroid.customtabs.FEED_ID", feedId);
        actionIntent.putExtra("com.weldatra.advodroid.customtabs.CHANNEL_ID", channelId);
        // actionSourceId is both an extra and the request code. With FLAG_UPDATE_CURRENT, a later
        // call using the same code replaces the extras of the existing PendingIntent, so the share
        // button sends the ids from the latest call.
        return PendingIntent.getBroadcast(activity, actionSourceId, actionIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /*Called to return video id string from a given YouTube link*/
    public static String extractVideoIdFromUrl(String url) {
        String vId = null;
        //First remove protocol and domain from url
        String urlWithoutProtocolAndDomain = youTubeLinkWithoutProtocolAndDomain(url);

        for (String regex : videoIdRegex) {
            Pattern fullPattern = Pattern.compile(regex);
            Matcher fullMatcher = fullPattern.matcher(urlWithoutProtocolAndDomain);

            if (fullMatcher.find()) {
                vId = fullMatcher.group(1);
                break;
            }
        }
        return vId;
    }

    //Removes the protocol and YouTube domain prefix from the url if found
    private static String youTubeLinkWithoutProtocolAndDomain(String url) {
        // The pattern is anchored at the start, and every part before the domain is optional, so
        // both bare and full links are stripped.
        Pattern youTubePattern = Pattern.compile("^(https?)?(://)?(www.)?(m.)?((youtube.com)|(youtu.be))/");
        Matcher youTubeMatcher = youTubePattern.matcher(url);
        if (youTubeMatcher.find()) {
            // String.replace removes each occurrence of the matched prefix text, not only the one
            // at the start.
            return url.replace(youTubeMatcher.group(), "");
        }
        return url;
    }

    private static void handleVideoItemClick(final Activity activity, final String currentTab, final int position, FeedResponse.Feed feedItem, String channelId, boolean featured) {

        FeedResponse.Video videoObj = feedItem.getAttributes().getVideo();
        //Handle YouTube Video
        if (StringUtils.equals(videoObj.getSource_type(), "youtube") && YouTubeIntents.isYouTubeInstalled(activity)) {
            activity.startActivity(YouTubeFullScreenActivity.createIntent(activity, extractVideoIdFromUrl(videoObj.getUrl())));
        }
        // Handle internally hosted video (ExoPlayer)
        else if (StringUtils.equals(videoObj.getSource_type(), "admin_created")) {
            // The bundle gives the player the feed, tab, channel, featured flag and position, so
            // it can report playback with the same context as the tap.
            Intent intent = new Intent(activity, VideoPlayerActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("feed_id", feedItem.getId());
            bundle.putString("feed_item_id", feedItem.getFeedItemId());
            bundle.putString("current_tab", currentTab);
            bundle.putString("channel_id", channelId);
            bundle.putBoolean("feed_featured", featured);
            bundle.putInt("feed_position", position);
            intent.putExtra("prefer_extension_decoders", false);
            intent.putExtras(bundle);
            // The data uri is the video url with the current program id appended, and the custom
            // action marks it for VideoPlayerActivity.
            intent.setData(Uri.parse(getInternalVideoUrl(videoObj.getUrl(), activity))).setAction("com.weldatra.advodroid.video.VIEW");
            activity.startActivity(intent);
        }
        // Handle all other videos in the web view
        else {
            launchWebViewActivity(activity,feedItem);
        }
        // The play event is logged after whichever of the three launches ran, so every video tap
        // is counted once here.
        logBehaviorAnalyticsVideoCardTapEvent(activity,currentTab,position,feedItem, channelId, featured);
    }

    private static String getInternalVideoUrl(String videoUrl, Activity activity) {
        StringBuffer videoUrlBuffer = new StringBuffer();
        videoUrlBuffer.append(videoUrl);

        Map<String, String> params = new HashMap<>();
        params.put("program", StateManager.getCurrentProgramId(activity));

        return appendParams(videoUrlBuffer, params).toString();
    }

    /**
     * Appends "?" and then key=value pairs joined by "&", and deletes the trailing "&". An empty
     * map adds "?" and deletes it again, so the url is unchanged, and a null map is skipped. With
     * several keys the order follows HashMap iteration and is not fixed. Values are appended as
     * given.
     */
    public static StringBuffer appendParams(StringBuffer requestUrl, Map<String, String> params) {
        if (params != null) {
            requestUrl.append("?");
            for (String key : params.keySet()) {
                requestUrl.append(key).append("=").append(params.get(key)).append("&");
            }
            requestUrl.deleteCharAt(requestUrl.length() - 1);
        }
        return requestUrl;
    }


    private static void logBehaviorAnalyticsCardTapEvent(Activity activity, String currentTab, int pos, FeedResponse.Feed feed, String channelId, boolean featured){
        BehaviorAnalytics.Builder cardTapMetrics = BehaviorAnalytics.builder(activity);
        cardTapMetrics.put("position", pos);

        cardTapMetrics.put("feed_item_id", feed.getFeedItemId());
        cardTapMetrics.put("content_id", feed.getId());
        cardTapMetrics.put("featured", featured);

        // Only these four tab names produce an event; any other tab builds nothing and tracks
        // nothing. Every tab except DEEPLINK_VIEW also records the channel id.
        switch (currentTab){
            case "DEEPLINK_VIEW":
                cardTapMetrics.build().track("ADV:DeeplinkCard:tap");
                break;
            case "EXPLORE":
                cardTapMetrics.put("content_channel_id",channelId);
                cardTapMetrics.build().track("ADV:ChannelCard:tap");
                break;
            case "HOME":
                cardTapMetrics.put("content_channel_id",channelId);
                cardTapMetrics.build().track("ADV:HomeCard:tap");
                break;
            case "HIGHLIGHTS":
                cardTapMetrics.put("content_channel_id",channelId);
                cardTapMetrics.build().track("ADV:HighlightsCard:tap");
                break;
        }
    }

    private static void logBehaviorAnalyticsVideoCardTapEvent(Activity activity, String currentTab, int pos, FeedResponse.Feed feed,  String channelId, boolean featured){
        BehaviorAnalytics.Builder cardTapMetrics = BehaviorAnalytics.builder(activity);
        cardTapMetrics.put("position", pos);
        cardTapMetrics.put("content_id", feed.getId());
        cardTapMetrics.put("feed_item_id", feed.getFeedItemId());

        // An unknown tab adds no location, but the event below is still tracked for it.
        switch (currentTab){
            case "DEEPLINK_VIEW":
                cardTapMetrics.put("location", "deep_link");
                break;
            case "EXPLORE":
                cardTapMetrics.put("location", "channel");
                break;
            case "HOME":
                cardTapMetrics.put("location", "personalized_feed");
                break;
            case "HIGHLIGHTS":
                cardTapMetrics.put("location", "highlights");
                break;
        }

        // The channel id is added for every tab except DEEPLINK_VIEW, including unknown ones.
        if(!StringUtils.equals(currentTab, "DEEPLINK_VIEW"))
            cardTapMetrics.put("content_channel_id",channelId);

        // Always 0 here, because this event follows a tap rather than an automatic start.
        cardTapMetrics.put("auto_play", 0);
        cardTapMetrics.build().track("ADV:ContentVideo:play");
    }
}

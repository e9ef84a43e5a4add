/*
 * Builds API URLs from string resources, runs authenticated GET requests through NetworkUtil and
 * turns the responses into body strings. init must run before any request or URL helper, because
 * the prefixes stay null until then and concatenation would start the text with "null". Each
 * request method assembles its URL, and getResponse attaches analytics properties for the method
 * and path, runs the call and passes the result to handleResponse. handleResponse logs codes over
 * 300 and broadcasts an unauthorized message within the app on 401 or 403.
 */
package com.weldatra.advodroid.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.weldatra.advodroid.R;

import java.io.IOException;

import okhttp3.Response;

public class ApiServiceUtil {

    /**
     * Cached prefixes, set by init and shared by every static method here.
     */
    private static String v1ApiPath = null;
    private static String v2ApiPath = null;
    private static String webPrefix = null;

    public static void init(Context context) {
        // Each API prefix is the server prefix followed by a version suffix, while the web prefix
        // is used on its own.
        String serverPrefix = context.getString(R.string.server_prefix);
        v1ApiPath = serverPrefix + context.getString(R.string.v1_api_prefix);
        v2ApiPath = serverPrefix + context.getString(R.string.v2_api_prefix);
        webPrefix = context.getString(R.string.web_prefix);
    }

    private static String getV1ApiPath() {
        return v1ApiPath;
    }

    private static String getV2ApiPath() {
        return v2ApiPath;
    }

    public static String getWebPrefix(){
        return webPrefix;
    }

    /**
     * Fetches programs/{programId} under the v1 prefix with no query parameters and returns the
     * body string, or null.
     */
    public static String getProgram(Context context, String sessionId, String programId) {
        StringBuffer url = new StringBuffer();
        url.append(getV1ApiPath())
                .append("programs")
                .append("/")
                .append(programId);

        return getResponse(context, null, sessionId, url.toString());
    }

    /**
     * With web prefix P, brand b and program p this gives P + "b/p/welcome"; no slash is inserted
     * between the prefix and the brand.
     */
    public static String getWelcomeUrl(String programSlug, String brandSlug) {
        return ApiServiceUtil.getWebPrefix() + brandSlug + "/" + programSlug + "/welcome";
    }

    /**
     * Cuts the URL at the last "/welcome", or failing that at the last "/ease_of_access"; for
     * example "x/b/p/welcome" becomes "x/b/p". Returns an empty string when neither marker occurs.
     */
    public static String getLoggedInUrl(String welcomeUrl){
        if (welcomeUrl.contains("/welcome")) {
            return welcomeUrl.substring(0, welcomeUrl.lastIndexOf("/welcome"));
        } else if(welcomeUrl.contains("/ease_of_access")) {
            return welcomeUrl.substring(0, welcomeUrl.lastIndexOf("/ease_of_access"));
        }

        return "";
    }


    /**
     * Only non-null or true options become query parameters, while the program key and a width in
     * pixels from a dimension resource are always present. The feed endpoint uses the v2 prefix.
     */
    public static String getFeedResponse(Context context, String sessionId, String programId,
                                         String olderThanId, String newerThanId,
                                         String contentChannel, boolean featured,
                                         String pageSize, boolean personalized) {
        Bundle params = new Bundle();
        params.putString("program", programId);

        if (olderThanId != null) {
            params.putString("older_than_id", olderThanId);
        }

        if ( newerThanId != null) {
            params.putString("newer_than_id", newerThanId);
        }

        if (contentChannel != null) {
            params.putString("content_channel", contentChannel);
        }

        if (pageSize != null) {
            params.putString("page_size", pageSize);
        }

        if(featured){
            params.putString("featured", "true");
        }

        if(personalized) {
            params.putString("personalized", "1");
        }

        params.putString("width", Integer.toString(context.getResources()
                .getDimensionPixelSize(R.dimen.default_phone_width)));
        StringBuffer url = new StringBuffer();
        url.append(getV2ApiPath())
                .append("feed");
        return getResponse(context, params, sessionId, url.toString());
    }

    public static String getProgramMembership(Context context, String sessionId, String currentProgramMembershipId) {

        StringBuffer url = new StringBuffer();
        url.append(getV1ApiPath())
                .append("program_memberships")
                .append("/")
                .append(currentProgramMembershipId);
        return getResponse(context, null, sessionId, url.toString());
    }

    /**
     * Analytics properties come from the URL before NetworkUtil appends the query string, so
     * parameters never appear in the tracked path.
     */
    private static String getResponse(Context context, Bundle params, String sessionId, String url) {
        BehaviorAnalytics.Builder behaviorAnalyticsProperties = getBehaviorAnalyticsProperties(context, "GET", url);
        Response response = NetworkUtil.weldaTraHttpGet(url, sessionId, params, behaviorAnalyticsProperties);

        return handleResponse(context, response);
    }

    /**
     * The body is read once, since an OkHttp body can be consumed only a single time, and an
     * IOException leaves the result null. A null response yields null with no logging or
     * broadcast. Codes above 300 are logged with the body, and 401 or 403 also send the
     * unauthorized broadcast, yet the body is still returned.
     */
    public static String handleResponse(Context context, Response response) {
        String responseString = null;

        if ( response != null ) {
            try {
                responseString = response.body().string();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if ( response != null ) {
            if (response.code() > 300) {
                Log.d("ApiServiceUtil", "api_errors, response code " + response.code() + ", reason " + responseString);
            }

            if ((response.code() == 401) || (response.code() == 403)) {
                sendMessage(context, context.getString(R.string.member_unauthorized));
            }
        }

        return responseString == null ? null : responseString;
    }

    /**
     * Drops as many leading characters as the v1 prefix has to get the relative path, then
     * rewrites each slash followed by digits as "/:number" so similar requests group together. For
     * example, a v1 URL ending in programs/42 gives path "programs/42" and short_path
     * "programs/:number".
     */
    private static BehaviorAnalytics.Builder getBehaviorAnalyticsProperties(final Context context, final String type, final String url) {
        final BehaviorAnalytics.Builder behaviorAnalyticsBuilder = BehaviorAnalytics.builder(context);
        behaviorAnalyticsBuilder.put("method", type);

        String shortUrl = url.substring(getV1ApiPath().length(), url.length());
        String shortPath = shortUrl;
        if (url.contains("?")) {
            shortPath = shortUrl.substring(0, url.indexOf("?"));
        }
        shortPath = shortPath.replaceAll("/\\d+", "/:number");
        behaviorAnalyticsBuilder.put("short_path", shortPath);
        behaviorAnalyticsBuilder.put("path", shortUrl);

        return behaviorAnalyticsBuilder;
    }

    /**
     * Sent through LocalBroadcastManager, so only receivers registered in this app for the action
     * named by the resource get it, with the text under the "message" extra.
     */
    private static void sendMessage(Context context, String errMsg) {
        Intent intent = new Intent(context.getString(R.string.action_unauthorized_api_request));
        intent.putExtra("message", errMsg);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}

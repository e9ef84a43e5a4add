/*
 * Keeps the app's session, program, brand, feed and push-notification state as key/value pairs in
 * one private SharedPreferences file named "SCSTATE". Each value has a static getter/setter pair,
 * and each call opens that file by name again. Every setter writes one key through an editor and
 * calls apply(), so later getters in the same process see the new value at once while the disk
 * write happens in the background. Getters return a per-key default for an absent key (null, "",
 * 0, false, true or "unknown"), so callers must handle that default. clearSharedPref wipes all
 * keys together, and the listener methods report changes to any key.
 */
package com.weldatra.advodroid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * Static methods only, with no instance fields, so every value lives in the preferences file and
 * outlasts the process until it is overwritten or cleared.
 */
public class StateManager {

    /**
     * Returns null when no set has been saved yet or after clearSharedPref, so callers must
     * null-check before iterating. The set belongs to SharedPreferences and should be copied
     * before it is changed.
     */
    public static Set getPushNotificationList(Context context){
        SharedPreferences settings = context.getSharedPreferences("SCSTATE", Context.MODE_PRIVATE);
        return  settings.getStringSet("sc_notifications", null);
    }

    /**
     * Replaces the whole stored set rather than merging into it. Pass a fresh Set instance rather
     * than a changed copy of the one returned by getPushNotificationList.
     */
    public static void setPushNotificationList(Context context, Set pushMessages){
        SharedPreferences settings = context.getSharedPreferences("SCSTATE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putStringSet("sc_notifications",pushMessages);
        // apply() updates the in-memory copy immediately and schedules the disk write without
        // reporting failure; every setter in this class ends the same way.
        editor.apply();
    }

    /**
     * Null until setCurrentProgramId stores a value. Storing null through putString removes the
     * key, so the getter then falls back to null again.
     */
    public static String getCurrentProgramId(Context context){
        SharedPreferences settings = context.getSharedPreferences("SCSTATE", Context.MODE_PRIVATE);
        return  settings.getString("program_id", null);
    }

    public static void setCurrentProgramId(Context context, String currentProgramId){
        SharedPreferences settings = context.getSharedPreferences("SCSTATE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("program_id",currentProgramId);
        editor.apply();
    }
    /**
     * Session id, null when absent; it is kept under its own key, so changing or clearing it
     * leaves the program and membership ids untouched.
     */
    public static String getSessionId(Context context){
        SharedPreferences settings = context.getSharedPreferences("SCSTATE", Context.MODE_PRIVATE);
        return  settings.getString("session_id", null);
    }
    public static void setSessionId(Context context, String currentSessionId){
        SharedPreferences settings = context.getSharedPreferences("SCSTATE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("session_id",currentSessionId);
        editor.apply();
    }


    /**
     * Membership id for the current program, null until set; it is not derived from the program id
     * and must be written separately.
     */
    public static String getCurrentProgramMembershipId(Context context){
        SharedPreferences settings = context.getSharedPreferences("SCSTATE", Context.MODE_PRIVATE);
        return  settings.getString("program_membership_id", null);
    }

    public static void setCurrentProgramMembershipId(Context context, String currentProgramMembershipId){
        SharedPreferences settings = context.getSharedPreferences("SCSTATE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("program_membership_id",currentProgramMembershipId);
        editor.apply();
    }

    /**
     * Null by default. FeedSuperActivity.getChannelIdForLiveFeed compares a channel id against
     * this value with equals(null), which is false, so while this is unset no channel counts as
     * the home channel there.
     */
    public static String getHomeChannelId(Context context){
        SharedPreferences settings = context.getSharedPreferences("SCSTATE", Context.MODE_PRIVATE);
        return  settings.getString("home_channel_id", null);
    }

    public static void setHomeChannelId(Context context, String homeChannelId){
        SharedPreferences settings = context.getSharedPreferences("SCSTATE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("home_channel_id",homeChannelId);
        editor.apply();
    }

    /**
     * Write-only here; stores the onboarding flag under "show_on_boarding".
     */
    public static void setShowOnBoarding(Context context, boolean showOnBoarding){
        SharedPreferences settings = context.getSharedPreferences("SCSTATE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("show_on_boarding", showOnBoarding);
        editor.apply();
    }

    public static void setRegisteredPushNotification(Context context, boolean registered){
        SharedPreferences settings = context.getSharedPreferences("SCSTATE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("registered_push_notification_with_server", registered);
        editor.apply();
    }

    /**
     * Defaults to false, so a fresh install or cleared state reads as not registered until
     * setRegisteredPushNotification(context, true) runs.
     */
    public static boolean getRegisteredPushNotification(Context context){
        SharedPreferences settings = context.getSharedPreferences("SCSTATE", Context.MODE_PRIVATE);
        return settings.getBoolean("registered_push_notification_with_server", false);
    }

    /**
     * Null until a token is stored; null and empty tokens are both stored as given by
     * setDeviceToken.
     */
    public static String getDeviceToken(Context context){
        SharedPreferences settings = context.getSharedPreferences("SCSTATE", Context.MODE_PRIVATE);
        return settings.getString("device_token", null);
    }

    public static void setDeviceToken(Context context, String deviceToken){
        SharedPreferences settings = context.getSharedPreferences("SCSTATE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("device_token", deviceToken);
        editor.apply();
    }



    /**
     * Returns 0 when no version has been stored, so any positive stored value can be told apart
     * from none.
     */
    public static int getCurrentVersion(Context context){
        SharedPreferences settings = context.getSharedPreferences("SCSTATE", Context.MODE_PRIVATE);
        return  settings.getInt("version",0);
    }

    public static void setCurrentVersion(Context context, int currentVersion){
        SharedPreferences settings = context.getSharedPreferences("SCSTATE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("version",currentVersion);
        editor.apply();
    }

    /**
     * Defaults to true, so an absent key (fresh install or after clearSharedPref) reads as a first
     * load until setIsFirstLoad(context, false) is called.
     */
    public static boolean getIsFirstLoad(Context context) {
        SharedPreferences settings = context.getSharedPreferences("SCSTATE", Context.MODE_PRIVATE);
        return settings.getBoolean("first_load", true);
    }

    public static void setIsFirstLoad(Context context, boolean isFirstLoad){
        SharedPreferences settings = context.getSharedPreferences("SCSTATE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("first_load", isFirstLoad);
        editor.apply();
    }

    /**
     * Stores the flag under "auto_publish".
     */
    public static void setAutoPublishStatus(Context context, boolean autoPublish){
        SharedPreferences settings = context.getSharedPreferences("SCSTATE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("auto_publish", autoPublish);
        editor.apply();
    }

    /**
     * Returns 0 when absent; the setter stores any int as given, with no lower or upper bound.
     */
    public static int getUnviewedHighlightCount(Context context){
        SharedPreferences settings = context.getSharedPreferences("SCSTATE", Context.MODE_PRIVATE);
        return settings.getInt("unviewed_highlights_counter",0);
    }

    public static void setUnviewedHighlightCount(Context context, int count){
        SharedPreferences settings = context.getSharedPreferences("SCSTATE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("unviewed_highlights_counter", count);
        editor.apply();
    }

    /**
     * Defaults to "" rather than null, so callers can use the result without a null check but
     * cannot tell "never set" from "set to empty".
     */
    public static String getBrandName(Context context){
        SharedPreferences settings = context.getSharedPreferences("SCSTATE", Context.MODE_PRIVATE);
        return settings.getString("brand_name","");
    }

    public static void setBrandName(Context context, String brandName){
        SharedPreferences settings = context.getSharedPreferences("SCSTATE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("brand_name", brandName);
        editor.apply();
    }

    /**
     * Same "" default as the brand name, and it is stored independently of it; the two can be out
     * of step if only one setter is called.
     */
    public static String getBrandId(Context context){
        SharedPreferences settings = context.getSharedPreferences("SCSTATE", Context.MODE_PRIVATE);
        return settings.getString("brand_id","");
    }

    public static void setBrandId(Context context, String brandId){
        SharedPreferences settings = context.getSharedPreferences("SCSTATE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("brand_id", brandId);
        editor.apply();
    }

    /**
     * Program name, "" when absent; kept apart from the program id key, which defaults to null
     * instead.
     */
    public static String getProgramName(Context context){
        SharedPreferences settings = context.getSharedPreferences("SCSTATE", Context.MODE_PRIVATE);
        return settings.getString("program_name","");
    }

    public static void setProgramName(Context context, String programName){
        SharedPreferences settings = context.getSharedPreferences("SCSTATE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("program_name", programName);
        editor.apply();
    }

    /**
     * The icon URL is stored under "program_icon", not under a key ending in "url".
     */
    public static String getProgramIconUrl(Context context){
        SharedPreferences settings = context.getSharedPreferences("SCSTATE", Context.MODE_PRIVATE);
        return settings.getString("program_icon","");
    }

    public static void setProgramIconUrl(Context context, String url){
        SharedPreferences settings = context.getSharedPreferences("SCSTATE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("program_icon", url);
        editor.apply();
    }

    /**
     * Program URL text as stored, "" when absent; no format check is done here.
     */
    public static String getProgramUrl(Context context){
        SharedPreferences settings = context.getSharedPreferences("SCSTATE", Context.MODE_PRIVATE);
        return settings.getString("program_url","");
    }

    public static void setProgramUrl(Context context, String url){
        SharedPreferences settings = context.getSharedPreferences("SCSTATE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("program_url", url);
        editor.apply();
    }

    /**
     * The key is "brand_slug", with no "program" prefix, even though the method name has one.
     */
    public static void setProgramBrandSlug(Context context, String brandSlug){
        SharedPreferences settings = context.getSharedPreferences("SCSTATE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("brand_slug", brandSlug);
        editor.apply();
    }

    /**
     * Raw JSON text, stored and returned unparsed; the default is "", so a caller that parses it
     * must check for empty first.
     */
    public static String getadvocateJson(Context context){
        SharedPreferences settings = context.getSharedPreferences("SCSTATE", Context.MODE_PRIVATE);
        return settings.getString("advocate_json","");
    }

    public static void setadvocateJson(Context context, String advocateJson){
        SharedPreferences settings = context.getSharedPreferences("SCSTATE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("advocate_json",advocateJson);
        editor.apply();
    }


    /**
     * One global flag under "started_fetching_feed", not one per channel; setting it for one
     * channel's fetch affects every reader.
     */
    public static void setFeedFetchInProgress(Context context,boolean feedFetchInProgress){
        SharedPreferences settings = context.getSharedPreferences("SCSTATE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("started_fetching_feed",feedFetchInProgress);
        editor.apply();

    }

    /**
     * Defaults to false, so after clearSharedPref no fetch reads as in progress.
     */
    public static boolean getFeedFetchInProgress(Context context){
        SharedPreferences settings = context.getSharedPreferences("SCSTATE", Context.MODE_PRIVATE);
        return  settings.getBoolean("started_fetching_feed", false);

    }

    /**
     * Each channel has its own key, made by appending the id: channelId "42" reads
     * "fetched_server_once42". A null channelId is concatenated as the text "null", so every null
     * id shares one flag. An absent key reads as false.
     */
    public static boolean getFetchedFeedServerOnce(Context context, String channelId){
        SharedPreferences settings = context.getSharedPreferences("SCSTATE", Context.MODE_PRIVATE);
        boolean fetchedFeedServerOnce = settings.getBoolean("fetched_server_once"+channelId, false);
        return  fetchedFeedServerOnce;
    }

    /**
     * Builds the same key as getFetchedFeedServerOnce, so the two must always share the prefix.
     * ChannelFeedActivity resets this to false for its channel in onCreate.
     */
    public static void setFetchedFeedServerOnce(Context context,String channelId, boolean fetchedFeedOnce){
        SharedPreferences settings = context.getSharedPreferences("SCSTATE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("fetched_server_once"+channelId, fetchedFeedOnce);
        editor.apply();
    }

    /**
     * Synchronized on the StateManager class, so only one clear or listener change runs at a time.
     * It removes every key, including all per-channel fetched flags, after which each getter
     * returns its default.
     */
    synchronized public static void  clearSharedPref(Context context){

        SharedPreferences settings = context.getSharedPreferences("SCSTATE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * The listener fires for a change to any key in the file, because all state shares it.
     * SharedPreferences holds listeners weakly, so the caller must keep its own strong reference
     * or the listener may stop firing.
     */
    synchronized public static void  registerSharedPreferenceListener(Context context,
                                                                      SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener){

        SharedPreferences settings = context.getSharedPreferences("SCSTATE", Context.MODE_PRIVATE);
        settings.registerOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
    }


    /**
     * Unregistering only works when the same listener instance that was registered is passed.
     */
    synchronized public static void  unRegisterSharedPreferenceListener(Context context,
                                                     SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener){

        SharedPreferences settings = context.getSharedPreferences("SCSTATE", Context.MODE_PRIVATE);
        settings.unregisterOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
    }

    /**
     * Defaults to true, so content submission counts as allowed until a false value is stored.
     */
    public static boolean getAllowSubmitContent(Context context) {
        SharedPreferences settings = context.getSharedPreferences("SCSTATE", Context.MODE_PRIVATE);
        return settings.getBoolean("allow_submit_content", true);
    }

    public static void setAllowSubmitContent(Context context, boolean submitContent) {
        SharedPreferences settings = context.getSharedPreferences("SCSTATE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("allow_submit_content", submitContent);
        editor.apply();
    }

    /**
     * Defaults to true, so the personalized feed counts as on when no value has been stored.
     */
    public static boolean getPersonalizedFeedEnabled(Context context) {
        SharedPreferences settings = context.getSharedPreferences("SCSTATE", Context.MODE_PRIVATE);
        return settings.getBoolean("personalized_feed_enabled", true);
    }

    public static void setPersonalizedFeedEnabled(Context context, boolean enabled) {
        SharedPreferences settings = context.getSharedPreferences("SCSTATE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("personalized_feed_enabled", enabled);
        editor.apply();
    }

    /**
     * Defaults to true when absent, like the other feature flags above.
     */
    public static boolean getNativeLoginEnabled(Context context) {
        SharedPreferences settings = context.getSharedPreferences("SCSTATE", Context.MODE_PRIVATE);
        return settings.getBoolean("native_login_enabled", true);
    }

    public static void setNativeLoginEnabled(Context context, boolean enabled) {
        SharedPreferences settings = context.getSharedPreferences("SCSTATE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("native_login_enabled", enabled);
        editor.apply();
    }

    /**
     * Returns the string "unknown" when nothing is stored, not null or "".
     */
    public static String getProgramMembershipStatus(Context context) {
        SharedPreferences settings = context.getSharedPreferences("SCSTATE", Context.MODE_PRIVATE);
        return settings.getString("program_membership_status","unknown");
    }

    public static void setProgramMembershipStatus(Context context, String status) {
        SharedPreferences settings = context.getSharedPreferences("SCSTATE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("program_membership_status", status);
        editor.apply();
    }

    /**
     * Defaults to true when absent.
     */
    public static boolean getContentViewedFlag(Context context) {
        SharedPreferences settings = context.getSharedPreferences("SCSTATE", Context.MODE_PRIVATE);
        return settings.getBoolean("content_viewed_server_status", true);
    }

    public static void setContentViewedFlag(Context context, boolean enabled) {
        SharedPreferences settings = context.getSharedPreferences("SCSTATE", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("content_viewed_server_status", enabled);
        editor.apply();
    }


}

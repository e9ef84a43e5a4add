package com.weldatra.advodroid.customtabs;

import android.app.Activity;
import android.net.Uri;
import android.support.customtabs.CustomTabsIntent;

import com.weldatra.advodroid.api.model.FeedResponse;
import com.weldatra.advodroid.customtabs.shared.CustomTabsHelper;

/**
 * Helper for opening URLs in a Custom Tab, with a fallback when no Custom Tabs
 * package is available.
 */
public class CustomTabActivityHelper {

    /**
     * Opens the URL on a Custom Tab if possible. Otherwise falls back to the given fallback.
     *
     * @param activity     The host activity.
     * @param customTabsIntent a CustomTabsIntent to be used if Custom Tabs is available.
     * @param uri          the Uri to be opened.
     * @param fallback     a CustomTabFallback to be used if Custom Tabs is not available.
     * @param feed         Feed Item to be opened on the Custom Tab
     */
    public static void openCustomTab(Activity activity,
                                     CustomTabsIntent customTabsIntent,
                                     Uri uri,
                                     CustomTabFallback fallback,
                                     FeedResponse.Feed feed) {
        // A null package name means no Custom Tabs provider was found, so the feed item goes to
        // the fallback instead of the URI.
        String packageName = CustomTabsHelper.getPackageNameToUse(activity);

        //If we cant find a package name, it means there isn't a CCT package and we
        //should hand the feed item to the fallback
        if (packageName == null) {
            // With no fallback and no provider, nothing is opened and the call returns silently.
            if (fallback != null) {
                fallback.openUri(activity, feed);
            }
        } else {
            // Pinning the intent to the found package keeps the URL from opening in a plain
            // browser or showing a chooser.
            customTabsIntent.intent.setPackage(packageName);
            customTabsIntent.launchUrl(activity, uri);
        }
    }

    /**
     * To be used as a fallback to open the Uri when CCT is not available.
     */
    public interface CustomTabFallback {
        /**
         * @param activity    The Activity that wants to open the Uri.
         * @param feed the feed item to open
         */
        void openUri(Activity activity, FeedResponse.Feed feed);
    }
}

/*
 * Turns the link that opened an activity into a DeepLinkResult. A missing data uri, or a link that
 * ApiUtils.validateLoadingUrl rejects, gives a failed result with its reason and starts nothing.
 * An accepted link starts DeepLinkingActivity with the same action and uri and returns success.
 */
package com.airbnb.deeplinkdispatch;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.weldatra.advodroid.deeplinking.DeepLinkingActivity;
import com.weldatra.advodroid.util.ApiUtils;

/**
 * Routes the app's web links, the ones on its own hosts, to DeepLinkingActivity with the
 * DeepLinkDispatch extras: the flag and the full link.
 */
public final class DeepLinkDelegate {

    public static DeepLinkResult dispatchFrom(Activity activity) {
        Intent sourceIntent = activity.getIntent();
        Uri uri = sourceIntent.getData();
        if (uri == null) {
            return new DeepLinkResult(false, null, "No Uri in given activity's intent.");
        }
        String uriString = uri.toString();
        if (!ApiUtils.validateLoadingUrl(activity, uriString)) {
            return new DeepLinkResult(false, uriString, "No registered entity to handle deep link: " + uriString);
        }
        Intent intent = new Intent(activity, DeepLinkingActivity.class);
        intent.setAction(sourceIntent.getAction());
        intent.setData(uri);
        // DeepLinkingActivity gets the flag and the link string as extras, as well as the uri in
        // its data.
        intent.putExtra(DeepLink.IS_DEEP_LINK, true);
        intent.putExtra(DeepLink.URI, uriString);
        activity.startActivity(intent);
        return new DeepLinkResult(true, uriString, null);
    }
}

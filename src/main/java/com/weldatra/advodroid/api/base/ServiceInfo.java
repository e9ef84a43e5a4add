/*
 * Builds the server, web and versioned API base URLs from string resources once, at construction,
 * and logs each at debug level.
 */
package com.weldatra.advodroid.api.base;

import android.content.Context;
import android.util.Log;

import com.weldatra.advodroid.R;
import com.weldatra.advodroid.util.LogUtils;

public class ServiceInfo {
    private static final String LOG_TAG = LogUtils.getTag(ServiceInfo.class);
    public String mServerPrefix;
    public String mWebPrefix;
    public String mV1ApiPath;
    public String mV2ApiPath;

    public ServiceInfo(Context application) {
        mServerPrefix = application.getString(R.string.server_prefix);
        Log.d(LOG_TAG, "serverPrefix = " + mServerPrefix);
        // Both API paths are the server prefix followed by their version prefix, while the web
        // prefix stands alone.
        mV1ApiPath = mServerPrefix + application.getString(R.string.v1_api_prefix);
        Log.d(LOG_TAG, "v1ApiPath = " + mV1ApiPath);
        mV2ApiPath = mServerPrefix + application.getString(R.string.v2_api_prefix);
        Log.d(LOG_TAG, "v2ApiPath = " + mV2ApiPath);
        mWebPrefix = application.getString(R.string.web_prefix);
        Log.d(LOG_TAG, "webPrefix = " + mWebPrefix);
    }
}

package com.weldatra.advodroid.cache;

import android.content.Context;

/**
 * Remembers the feed item to scroll back to when the feed is shown again after a detail or share
 * screen.
 */
public class CacheManager {
    private static CacheManager sInstance;
    private String mRestoreFeedId;

    public static synchronized CacheManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new CacheManager();
        }
        return sInstance;
    }

    public String getRestoreFeedId() {
        return mRestoreFeedId;
    }

    public void setRestoreFeedId(String restoreFeedId) {
        mRestoreFeedId = restoreFeedId;
    }
}

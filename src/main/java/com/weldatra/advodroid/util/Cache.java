package com.weldatra.advodroid.util;

import android.util.LruCache;

/**
 * Hands feed items between screens, keyed by the item's attribute id.
 */
public class Cache {
    private static final Cache sInstance = new Cache();
    private final LruCache<String, Object> mLru = new LruCache<>(50);

    public static Cache getInstance() {
        return sInstance;
    }

    public LruCache<String, Object> getLru() {
        return mLru;
    }
}

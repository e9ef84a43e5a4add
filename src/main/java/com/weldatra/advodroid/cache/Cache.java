package com.weldatra.advodroid.cache;

/**
 * Names the app's cache managers, so a CacheUpdatedEvent can say which one changed.
 */
public class Cache {
    public enum CacheManagers {
        CHANNEL_CACHE_MANAGER
    }
}

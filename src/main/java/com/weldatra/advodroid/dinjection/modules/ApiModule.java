/*
 * Dagger module that supplies one CacheManager, obtained through CacheManager.getInstance with the
 * Context given to the constructor and marked as a singleton binding.
 */
package com.weldatra.advodroid.dinjection.modules;

import android.content.Context;

import com.weldatra.advodroid.cache.CacheManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class ApiModule {

    /**
     * Context kept for provideCacheManager, which runs later than this constructor.
     */
    Context mContext;

    public ApiModule(Context context) {
        this.mContext = context;
    }

    @Provides
    @Singleton
    CacheManager provideCacheManager() {
        return CacheManager.getInstance(mContext);
    }

}

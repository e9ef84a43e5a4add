/*
 * Dagger factory that yields a CacheManager by calling provideCacheManager on the ApiModule it was
 * built with, and turns a null result into an exception.
 */
package com.weldatra.advodroid.dinjection.modules;

import com.weldatra.advodroid.cache.CacheManager;

import dagger.internal.Factory;

@SuppressWarnings("unchecked")
public final class ApiModule_ProvideCacheManagerFactory implements Factory<CacheManager> {
  
  private final ApiModule module;

  public ApiModule_ProvideCacheManagerFactory(ApiModule module) {  
    // With Java assertions disabled this check does nothing, so a null module is only detected
    // when get is first called.
    assert module != null;
    this.module = module;
  }

  @Override
  public CacheManager get() {  
    // Every get call invokes the provider method again; this class keeps no instance of its own.
    CacheManager provided = module.provideCacheManager();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CacheManager> create(ApiModule module) {
    return new ApiModule_ProvideCacheManagerFactory(module);
  }
}

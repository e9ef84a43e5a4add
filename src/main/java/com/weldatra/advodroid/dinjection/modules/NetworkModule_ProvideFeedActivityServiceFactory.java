/*
 * Dagger factory that produces a FeedActivityService by delegating to
 * NetworkModule.provideFeedActivityService, which constructs it from the module's ServiceInfo. The
 * module is set once in the constructor.
 */
package com.weldatra.advodroid.dinjection.modules;

import com.weldatra.advodroid.api.services.FeedActivityService;

import dagger.internal.Factory;

@SuppressWarnings("unchecked")
public final class NetworkModule_ProvideFeedActivityServiceFactory implements Factory<FeedActivityService> {
  
  private final NetworkModule module;

  public NetworkModule_ProvideFeedActivityServiceFactory(NetworkModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public FeedActivityService get() {  
    // A new FeedActivityService results from every get, since the provider method is called each
    // time and nothing is stored.
    FeedActivityService provided = module.provideFeedActivityService();
    // A null is not allowed from a non-@Nullable provider, so it ends in a NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<FeedActivityService> create(NetworkModule module) {
    return new NetworkModule_ProvideFeedActivityServiceFactory(module);
  }
}

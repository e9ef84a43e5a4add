/*
 * Dagger factory that produces an ApiJobManager by delegating to
 * NetworkModule.provideApiJobManager, which configures the job manager from the module's Context.
 * A null from the module becomes a NullPointerException.
 */
package com.weldatra.advodroid.dinjection.modules;

import com.weldatra.advodroid.job.ApiJobManager;

import dagger.internal.Factory;

@SuppressWarnings("unchecked")
public final class NetworkModule_ProvideApiJobManagerFactory implements Factory<ApiJobManager> {
  
  private final NetworkModule module;

  public NetworkModule_ProvideApiJobManagerFactory(NetworkModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public ApiJobManager get() {  
    // Every call reaches provideApiJobManager again, so configureJobManager runs once per get on
    // this factory.
    ApiJobManager provided = module.provideApiJobManager();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static creation method that simply wraps the constructor.
   */
  public static Factory<ApiJobManager> create(NetworkModule module) {
    return new NetworkModule_ProvideApiJobManagerFactory(module);
  }
}

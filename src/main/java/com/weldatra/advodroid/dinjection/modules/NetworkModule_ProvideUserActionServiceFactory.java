/*
 * Dagger factory that produces a UserActionService by delegating to
 * NetworkModule.provideUserActionService, which constructs it from the module's ServiceInfo. The
 * module is set once in the constructor.
 */
package com.weldatra.advodroid.dinjection.modules;

import com.weldatra.advodroid.api.services.UserActionService;

import dagger.internal.Factory;

@SuppressWarnings("unchecked")
public final class NetworkModule_ProvideUserActionServiceFactory implements Factory<UserActionService> {
  
  private final NetworkModule module;

  public NetworkModule_ProvideUserActionServiceFactory(NetworkModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public UserActionService get() {  
    // Each get calls the provider method again, and this class keeps no instance.
    UserActionService provided = module.provideUserActionService();
    // The NullPointerException enforces that a provider method not marked @Nullable returns an
    // object.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<UserActionService> create(NetworkModule module) {
    return new NetworkModule_ProvideUserActionServiceFactory(module);
  }
}

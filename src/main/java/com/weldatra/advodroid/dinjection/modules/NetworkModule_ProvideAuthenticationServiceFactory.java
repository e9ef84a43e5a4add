/*
 * Dagger factory that produces an AuthenticationService by delegating to
 * NetworkModule.provideAuthenticationService, which builds it from the module's ServiceInfo. The
 * module reference is fixed in the constructor.
 */
package com.weldatra.advodroid.dinjection.modules;

import com.weldatra.advodroid.api.services.AuthenticationService;

import dagger.internal.Factory;

@SuppressWarnings("unchecked")
public final class NetworkModule_ProvideAuthenticationServiceFactory implements Factory<AuthenticationService> {
  
  private final NetworkModule module;

  public NetworkModule_ProvideAuthenticationServiceFactory(NetworkModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public AuthenticationService get() {  
    // No result is cached here, so each get returns a newly built AuthenticationService.
    AuthenticationService provided = module.provideAuthenticationService();
    // The provider method is not annotated @Nullable, so a null result is reported immediately as
    // a NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<AuthenticationService> create(NetworkModule module) {
    return new NetworkModule_ProvideAuthenticationServiceFactory(module);
  }
}

/*
 * Dagger factory that produces an AdminService by delegating to NetworkModule.provideAdminService
 * and refusing a null result. Each instance is bound to one module, set in the constructor and
 * never replaced.
 */
package com.weldatra.advodroid.dinjection.modules;

import com.weldatra.advodroid.api.services.AdminService;

import dagger.internal.Factory;

@SuppressWarnings("unchecked")
public final class NetworkModule_ProvideAdminServiceFactory implements Factory<AdminService> {
  
  private final NetworkModule module;

  public NetworkModule_ProvideAdminServiceFactory(NetworkModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public AdminService get() {  
    // Each get call builds a fresh AdminService through the module, because no instance is kept in
    // this factory.
    AdminService provided = module.provideAdminService();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point equivalent to calling the constructor directly.
   */
  public static Factory<AdminService> create(NetworkModule module) {
    return new NetworkModule_ProvideAdminServiceFactory(module);
  }
}

/*
 * Dagger members injector that fills GetSessionRunnable's admin service field from a provider each
 * time an instance is injected.
 */
package com.weldatra.advodroid.service;

import com.weldatra.advodroid.api.services.AdminService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetSessionRunnable_MembersInjector implements MembersInjector<GetSessionRunnable> {
  private final Provider<AdminService> mAdminServiceProvider;

  public GetSessionRunnable_MembersInjector(Provider<AdminService> mAdminServiceProvider) {
    assert mAdminServiceProvider != null;
    this.mAdminServiceProvider = mAdminServiceProvider;
  }

  public static MembersInjector<GetSessionRunnable> create(
      Provider<AdminService> mAdminServiceProvider) {
    return new GetSessionRunnable_MembersInjector(mAdminServiceProvider);
  }

  @Override
  public void injectMembers(GetSessionRunnable instance) {
    if (instance == null) {
      // Rejects a null target before touching the provider.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Asks the provider for a value on every injection; whether that is a new instance depends on
    // how the provider is scoped.
    instance.mAdminService = mAdminServiceProvider.get();
  }
}

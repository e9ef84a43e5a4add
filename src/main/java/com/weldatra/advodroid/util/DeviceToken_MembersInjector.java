/*
 * Dagger members injector that fills DeviceToken's injected AdminService field from a provider.
 * Each injectMembers call takes a fresh get() from the provider, and a null target raises
 * NullPointerException. The provider itself is checked only by an assertion, which runs only when
 * assertions are enabled.
 */
package com.weldatra.advodroid.util;

import com.weldatra.advodroid.api.services.AdminService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceToken_MembersInjector implements MembersInjector<DeviceToken> {
  private final Provider<AdminService> mAdminServiceProvider;

  public DeviceToken_MembersInjector(Provider<AdminService> mAdminServiceProvider) {
    assert mAdminServiceProvider != null;
    this.mAdminServiceProvider = mAdminServiceProvider;
  }

  public static MembersInjector<DeviceToken> create(
      Provider<AdminService> mAdminServiceProvider) {
    return new DeviceToken_MembersInjector(mAdminServiceProvider);}

  @java.lang.Override
  public void injectMembers(DeviceToken instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mAdminService = mAdminServiceProvider.get();
  }
}

/*
 * Dagger member injector that sets a LoginRegistrationFragment's AdminService field from a
 * provider, asking the provider on each injectMembers call.
 */
package com.weldatra.advodroid.login.authentication.fragments;

import com.weldatra.advodroid.api.services.AdminService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginRegistrationFragment_MembersInjector implements MembersInjector<LoginRegistrationFragment> {
  private final Provider<AdminService> mAdminServiceProvider;

  public LoginRegistrationFragment_MembersInjector(Provider<AdminService> mAdminServiceProvider) {
    // Java assert is checked only when assertions are enabled.
    assert mAdminServiceProvider != null;
    this.mAdminServiceProvider = mAdminServiceProvider;
  }

  public static MembersInjector<LoginRegistrationFragment> create(
      Provider<AdminService> mAdminServiceProvider) {
    return new LoginRegistrationFragment_MembersInjector(mAdminServiceProvider);
  }

  @Override
  public void injectMembers(LoginRegistrationFragment instance) {
    if (instance == null) {
      // A null fragment fails at once with a described NullPointerException.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mAdminService = mAdminServiceProvider.get();
  }
}

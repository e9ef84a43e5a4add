/*
 * Sets WelcomeActivity's mAdminService from the provider given at creation, calling get each time
 * injectMembers runs. A null activity throws NullPointerException, and a null provider fails the
 * constructor's assert only when assertions are enabled.
 */
package com.weldatra.advodroid.activity;

import com.weldatra.advodroid.api.services.AdminService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WelcomeActivity_MembersInjector
    implements MembersInjector<WelcomeActivity> {
  private final Provider<AdminService> mAdminServiceProvider;

  public WelcomeActivity_MembersInjector(Provider<AdminService> mAdminServiceProvider) {
    assert mAdminServiceProvider != null;
    this.mAdminServiceProvider = mAdminServiceProvider;
  }

  public static MembersInjector<WelcomeActivity> create(
      Provider<AdminService> mAdminServiceProvider) {
    return new WelcomeActivity_MembersInjector(mAdminServiceProvider);
  }

  @Override
  public void injectMembers(WelcomeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mAdminService = mAdminServiceProvider.get();
  }
}

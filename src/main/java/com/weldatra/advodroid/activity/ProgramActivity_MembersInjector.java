/*
 * Sets ProgramActivity's mAdminService from the provider given at construction. create is a static
 * shortcut to the constructor, and injectMembers rejects a null target and calls get() on each
 * call.
 */
package com.weldatra.advodroid.activity;

import com.weldatra.advodroid.api.services.AdminService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProgramActivity_MembersInjector implements MembersInjector<ProgramActivity> {
  private final Provider<AdminService> mAdminServiceProvider;

  public ProgramActivity_MembersInjector(Provider<AdminService> mAdminServiceProvider) {
    // Only checked when Java assertions are enabled; otherwise a null provider fails in
    // injectMembers.
    assert mAdminServiceProvider != null;
    this.mAdminServiceProvider = mAdminServiceProvider;
  }

  public static MembersInjector<ProgramActivity> create(
      Provider<AdminService> mAdminServiceProvider) {
    return new ProgramActivity_MembersInjector(mAdminServiceProvider);
  }

  @Override
  public void injectMembers(ProgramActivity instance) {
    // A null activity throws before the provider is asked for a service.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mAdminService = mAdminServiceProvider.get();
  }
}

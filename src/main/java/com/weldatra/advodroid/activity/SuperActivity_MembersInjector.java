/*
 * Fills SuperActivity's two injected fields, mApiJobManager and mAdminService, from the providers
 * it was created with. injectMembers calls each provider's get at injection time, so the activity
 * receives whatever each provider returns at that moment. A null activity throws
 * NullPointerException, and the constructor's asserts reject null providers only when assertions
 * are enabled.
 */
package com.weldatra.advodroid.activity;

import com.weldatra.advodroid.api.services.AdminService;
import com.weldatra.advodroid.job.ApiJobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SuperActivity_MembersInjector
    implements MembersInjector<SuperActivity> {
  private final Provider<ApiJobManager> mApiJobManagerProvider;

  private final Provider<AdminService> mAdminServiceProvider;

  public SuperActivity_MembersInjector(
      Provider<ApiJobManager> mApiJobManagerProvider,
      Provider<AdminService> mAdminServiceProvider) {
    assert mApiJobManagerProvider != null;
    this.mApiJobManagerProvider = mApiJobManagerProvider;
    assert mAdminServiceProvider != null;
    this.mAdminServiceProvider = mAdminServiceProvider;
  }

  public static MembersInjector<SuperActivity> create(
      Provider<ApiJobManager> mApiJobManagerProvider,
      Provider<AdminService> mAdminServiceProvider) {
    return new SuperActivity_MembersInjector(mApiJobManagerProvider, mAdminServiceProvider);
  }

  @Override
  public void injectMembers(SuperActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mApiJobManager = mApiJobManagerProvider.get();
    instance.mAdminService = mAdminServiceProvider.get();
  }
}

/*
 * Fills FeedWebViewActivity's mApiJobManager and mAdminService fields from the two providers given
 * at construction. create is a static factory that just calls the constructor, and injectMembers
 * calls get() on each provider every time it runs.
 */
package com.weldatra.advodroid.activity;

import com.weldatra.advodroid.api.services.AdminService;
import com.weldatra.advodroid.job.ApiJobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedWebViewActivity_MembersInjector implements MembersInjector<FeedWebViewActivity> {
  private final Provider<ApiJobManager> mApiJobManagerProvider;

  private final Provider<AdminService> mAdminServiceProvider;

  public FeedWebViewActivity_MembersInjector(
      Provider<ApiJobManager> mApiJobManagerProvider,
      Provider<AdminService> mAdminServiceProvider) {
    // These null checks only fire when Java assertions are enabled; otherwise a null provider
    // fails later, in injectMembers.
    assert mApiJobManagerProvider != null;
    this.mApiJobManagerProvider = mApiJobManagerProvider;
    assert mAdminServiceProvider != null;
    this.mAdminServiceProvider = mAdminServiceProvider;
  }

  public static MembersInjector<FeedWebViewActivity> create(
      Provider<ApiJobManager> mApiJobManagerProvider,
      Provider<AdminService> mAdminServiceProvider) {
    return new FeedWebViewActivity_MembersInjector(mApiJobManagerProvider, mAdminServiceProvider);
  }

  @Override
  public void injectMembers(FeedWebViewActivity instance) {
    // A null target is rejected up front, before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mApiJobManager = mApiJobManagerProvider.get();
    instance.mAdminService = mAdminServiceProvider.get();
  }
}

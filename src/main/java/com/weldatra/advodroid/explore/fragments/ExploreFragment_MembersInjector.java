/*
 * Supplies ExploreFragment's injected field. It is built around a Provider of ApiJobManager. Each
 * injectMembers call takes an instance from the provider and writes it into the fragment's
 * mApiJobManager field. That field must stay non-private and in this package for the assignment to
 * compile.
 */
package com.weldatra.advodroid.explore.fragments;

import com.weldatra.advodroid.job.ApiJobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExploreFragment_MembersInjector
    implements MembersInjector<ExploreFragment> {
  private final Provider<ApiJobManager> mApiJobManagerProvider;

  public ExploreFragment_MembersInjector(Provider<ApiJobManager> mApiJobManagerProvider) {
    // This check runs only when Java assertions are enabled.
    assert mApiJobManagerProvider != null;
    this.mApiJobManagerProvider = mApiJobManagerProvider;
  }

  public static MembersInjector<ExploreFragment> create(
      Provider<ApiJobManager> mApiJobManagerProvider) {
    return new ExploreFragment_MembersInjector(mApiJobManagerProvider);
  }

  @Override
  public void injectMembers(ExploreFragment instance) {
    // A null fragment is rejected with an exception instead of failing on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mApiJobManager = mApiJobManagerProvider.get();
  }

}

/*
 * Fills SubmitContentFragment's ApiJobManager and UserActionService fields from two Dagger
 * providers. An injector comes from create() or the constructor, and injectMembers must run on a
 * non-null fragment before the fragment uses those fields.
 */
package com.weldatra.advodroid.submitcontent;

import com.weldatra.advodroid.api.services.UserActionService;
import com.weldatra.advodroid.job.ApiJobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubmitContentFragment_MembersInjector implements MembersInjector<SubmitContentFragment> {
  private final Provider<ApiJobManager> mApiJobManagerProvider;
  private final Provider<UserActionService> mUserActionServiceProvider;

  public SubmitContentFragment_MembersInjector(Provider<ApiJobManager> mApiJobManagerProvider,
      Provider<UserActionService> mUserActionServiceProvider) {
    // Java assertions run only when enabled, so otherwise a null provider is kept and fails later
    // at get().
    assert mApiJobManagerProvider != null;
    this.mApiJobManagerProvider = mApiJobManagerProvider;
    assert mUserActionServiceProvider != null;
    this.mUserActionServiceProvider = mUserActionServiceProvider;
  }

  public static MembersInjector<SubmitContentFragment> create(
      Provider<ApiJobManager> mApiJobManagerProvider,
      Provider<UserActionService> mUserActionServiceProvider) {
    return new SubmitContentFragment_MembersInjector(mApiJobManagerProvider, mUserActionServiceProvider);
  }

  @Override
  public void injectMembers(SubmitContentFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the providers anew, so the binding decides whether fragments share one
    // object.
    instance.mApiJobManager = mApiJobManagerProvider.get();
    instance.mUserActionService = mUserActionServiceProvider.get();
  }
}

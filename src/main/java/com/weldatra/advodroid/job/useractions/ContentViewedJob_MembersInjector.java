/*
 * Fills the UserActionService field of a ContentViewedJob from a provider, taking a new provider
 * value each time injectMembers is called.
 */
package com.weldatra.advodroid.job.useractions;

import com.weldatra.advodroid.api.services.UserActionService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContentViewedJob_MembersInjector implements MembersInjector<ContentViewedJob> {
  private final Provider<UserActionService> mUserActionServiceProvider;

  public ContentViewedJob_MembersInjector(Provider<UserActionService> mUserActionServiceProvider) {  
    // This check runs only when assertions are enabled; without them a null provider is stored and
    // fails at the first get().
    assert mUserActionServiceProvider != null;
    this.mUserActionServiceProvider = mUserActionServiceProvider;
  }

  public static MembersInjector<ContentViewedJob> create(Provider<UserActionService> mUserActionServiceProvider) {  
      return new ContentViewedJob_MembersInjector(mUserActionServiceProvider);
  }

  @Override
  public void injectMembers(ContentViewedJob instance) {  
    // A null job fails at once with a NullPointerException instead of being skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mUserActionService = mUserActionServiceProvider.get();
  }
}

/*
 * Fills the UserActionService field of a FollowChannelJob from a provider, asking the provider for
 * a value each time injectMembers runs.
 */
package com.weldatra.advodroid.job.useractions;

import com.weldatra.advodroid.api.services.UserActionService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FollowChannelJob_MembersInjector implements MembersInjector<FollowChannelJob> {
  private final Provider<UserActionService> mUserActionServiceProvider;

  public FollowChannelJob_MembersInjector(Provider<UserActionService> mUserActionServiceProvider) {  
    // This check runs only when assertions are enabled; otherwise a null provider is kept and
    // fails at the first get().
    assert mUserActionServiceProvider != null;
    this.mUserActionServiceProvider = mUserActionServiceProvider;
  }

  public static MembersInjector<FollowChannelJob> create(Provider<UserActionService> mUserActionServiceProvider) {  
      return new FollowChannelJob_MembersInjector(mUserActionServiceProvider);
  }

  @Override
  public void injectMembers(FollowChannelJob instance) {  
    // A null job fails at once with a NullPointerException rather than being ignored.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mUserActionService = mUserActionServiceProvider.get();
  }
}

/*
 * Fills the ApiJobManager field of an OnboardingVideoCardDataModel from a Provider: create wraps
 * the provider, and each injectMembers call assigns the provider's current get() result.
 */
package com.weldatra.advodroid.activityfeed.cards.datamodels;

import com.weldatra.advodroid.job.ApiJobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnboardingVideoCardDataModel_MembersInjector implements MembersInjector<OnboardingVideoCardDataModel> {
  private final Provider<ApiJobManager> mApiJobManagerProvider;

  public OnboardingVideoCardDataModel_MembersInjector(Provider<ApiJobManager> mApiJobManagerProvider) {  
    // Enforced only when Java assertions are enabled.
    assert mApiJobManagerProvider != null;
    this.mApiJobManagerProvider = mApiJobManagerProvider;
  }

  public static MembersInjector<OnboardingVideoCardDataModel> create(Provider<ApiJobManager> mApiJobManagerProvider) {  
      return new OnboardingVideoCardDataModel_MembersInjector(mApiJobManagerProvider);
  }

  @Override
  public void injectMembers(OnboardingVideoCardDataModel instance) {  
    // Null targets are rejected before any assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mApiJobManager = mApiJobManagerProvider.get();
  }

}

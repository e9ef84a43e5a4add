/*
 * Fills the ApiJobManager field of an OnboardingQuestionsCardDataModel from a Provider: create
 * wraps the provider, and each injectMembers call assigns whatever provider.get() returns.
 */
package com.weldatra.advodroid.activityfeed.cards.datamodels;

import com.weldatra.advodroid.job.ApiJobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnboardingQuestionsCardDataModel_MembersInjector implements MembersInjector<OnboardingQuestionsCardDataModel> {
  private final Provider<ApiJobManager> mApiJobManagerProvider;

  public OnboardingQuestionsCardDataModel_MembersInjector(Provider<ApiJobManager> mApiJobManagerProvider) {  
    // Checked only when Java assertions are enabled.
    assert mApiJobManagerProvider != null;
    this.mApiJobManagerProvider = mApiJobManagerProvider;
  }

  public static MembersInjector<OnboardingQuestionsCardDataModel> create(Provider<ApiJobManager> mApiJobManagerProvider) {  
      return new OnboardingQuestionsCardDataModel_MembersInjector(mApiJobManagerProvider);
  }

  @Override
  public void injectMembers(OnboardingQuestionsCardDataModel instance) {  
    // A null target fails fast, before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mApiJobManager = mApiJobManagerProvider.get();
  }

}

/*
 * Dagger members injector for BaseQuestionCardModel: each injectMembers call fills the
 * package-visible mApiJobManager field from the provider and rejects a null instance with a
 * NullPointerException.
 */
package com.weldatra.advodroid.activityfeed.cards.datamodels.base;

import com.weldatra.advodroid.job.ApiJobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseQuestionCardModel_MembersInjector implements MembersInjector<BaseQuestionCardModel> {
  private final Provider<ApiJobManager> mApiJobManagerProvider;

  public BaseQuestionCardModel_MembersInjector(Provider<ApiJobManager> mApiJobManagerProvider) {  
    // The assert only checks when assertions are enabled at runtime; otherwise a null provider is
    // stored and fails with a NullPointerException at the first get().
    assert mApiJobManagerProvider != null;
    this.mApiJobManagerProvider = mApiJobManagerProvider;
  }

  public static MembersInjector<BaseQuestionCardModel> create(Provider<ApiJobManager> mApiJobManagerProvider) {  
      return new BaseQuestionCardModel_MembersInjector(mApiJobManagerProvider);
  }

  @Override
  public void injectMembers(BaseQuestionCardModel instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mApiJobManager = mApiJobManagerProvider.get();
  }
}

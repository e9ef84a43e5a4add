/*
 * Fills both service fields of a SubmitAnswerJob from their providers on each injectMembers call.
 * The user action service is filled first and the authentication service second. SubmitAnswerJob
 * needs both because its action type decides at run time which one is called, so neither can be
 * left out.
 */
package com.weldatra.advodroid.job.useractions;

import com.weldatra.advodroid.api.services.AuthenticationService;
import com.weldatra.advodroid.api.services.UserActionService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubmitAnswerJob_MembersInjector implements MembersInjector<SubmitAnswerJob> {
  private final Provider<UserActionService> mUserActionServiceProvider;
  private final Provider<AuthenticationService> mAuthenticationServiceProvider;

  public SubmitAnswerJob_MembersInjector(Provider<UserActionService> mUserActionServiceProvider,
      Provider<AuthenticationService> mAuthenticationServiceProvider) {  
    // These checks run only when assertions are enabled; otherwise a null provider is stored and
    // fails at its first get().
    assert mUserActionServiceProvider != null;
    this.mUserActionServiceProvider = mUserActionServiceProvider;
    assert mAuthenticationServiceProvider != null;
    this.mAuthenticationServiceProvider = mAuthenticationServiceProvider;
  }

  public static MembersInjector<SubmitAnswerJob> create(Provider<UserActionService> mUserActionServiceProvider, Provider<AuthenticationService> mAuthenticationServiceProvider) {  
      return new SubmitAnswerJob_MembersInjector(mUserActionServiceProvider, mAuthenticationServiceProvider);
  }

  @Override
  public void injectMembers(SubmitAnswerJob instance) {  
    // A null job fails at once with a NullPointerException before either provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call takes new values from both providers, so every run of the job gets whatever its
    // providers supply at that moment.
    instance.mUserActionService = mUserActionServiceProvider.get();
    instance.mAuthenticationService = mAuthenticationServiceProvider.get();
  }
}

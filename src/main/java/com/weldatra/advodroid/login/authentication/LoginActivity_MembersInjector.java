/*
 * Dagger member injector that sets LoginActivity's mAuthenticationService from a provider; create
 * builds it, and injectMembers must run before the activity uses the service.
 */
package com.weldatra.advodroid.login.authentication;

import com.weldatra.advodroid.api.services.AuthenticationService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<AuthenticationService> mAuthenticationServiceProvider;

  public LoginActivity_MembersInjector(Provider<AuthenticationService> mAuthenticationServiceProvider) {
    // Only checked when the JVM runs with assertions enabled.
    assert mAuthenticationServiceProvider != null;
    this.mAuthenticationServiceProvider = mAuthenticationServiceProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<AuthenticationService> mAuthenticationServiceProvider) {
    return new LoginActivity_MembersInjector(mAuthenticationServiceProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called on every injection; the provider's scope decides whether instances repeat.
    instance.mAuthenticationService = mAuthenticationServiceProvider.get();
  }
}

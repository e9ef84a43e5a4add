/*
 * Fills AuthorizationActivity's two injected service fields by asking each Provider for a value on
 * every injectMembers call. Whether repeated calls give the same instance depends on the Provider.
 */
package com.weldatra.advodroid.login.authorization;

import com.weldatra.advodroid.api.services.AdminService;
import com.weldatra.advodroid.api.services.AuthenticationService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthorizationActivity_MembersInjector
    implements MembersInjector<AuthorizationActivity> {
  private final Provider<AdminService> mAdminServiceProvider;
  private final Provider<AuthenticationService> mAuthenticationServiceProvider;

  public AuthorizationActivity_MembersInjector(
      Provider<AdminService> mAdminServiceProvider,
      Provider<AuthenticationService> mAuthenticationServiceProvider) {
    // These asserts run only when assertions are enabled; otherwise a null Provider fails later,
    // inside injectMembers.
    assert mAdminServiceProvider != null;
    this.mAdminServiceProvider = mAdminServiceProvider;
    assert mAuthenticationServiceProvider != null;
    this.mAuthenticationServiceProvider = mAuthenticationServiceProvider;
  }

  public static MembersInjector<AuthorizationActivity> create(
      Provider<AdminService> mAdminServiceProvider,
      Provider<AuthenticationService> mAuthenticationServiceProvider) {
    return new AuthorizationActivity_MembersInjector(
        mAdminServiceProvider, mAuthenticationServiceProvider);
  }

  @Override
  public void injectMembers(AuthorizationActivity instance) {
    // A null activity is rejected before either Provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct assignment works because the fields are package-visible and this class is in the same
    // package.
    instance.mAdminService = mAdminServiceProvider.get();
    instance.mAuthenticationService = mAuthenticationServiceProvider.get();
  }
}

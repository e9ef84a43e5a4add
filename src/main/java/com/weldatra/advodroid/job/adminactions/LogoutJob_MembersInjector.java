/*
 * Fills the AdminService field of a LogoutJob from a provider, fetching a new provider value on
 * each injectMembers call.
 */
package com.weldatra.advodroid.job.adminactions;

import com.weldatra.advodroid.api.services.AdminService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LogoutJob_MembersInjector implements MembersInjector<LogoutJob> {
  private final Provider<AdminService> mAdminServiceProvider;

  public LogoutJob_MembersInjector(Provider<AdminService> mAdminServiceProvider) {  
    // This check runs only when assertions are enabled; otherwise a null provider is stored and
    // fails later at get().
    assert mAdminServiceProvider != null;
    this.mAdminServiceProvider = mAdminServiceProvider;
  }

  public static MembersInjector<LogoutJob> create(Provider<AdminService> mAdminServiceProvider) {  
      return new LogoutJob_MembersInjector(mAdminServiceProvider);
  }

  @Override
  public void injectMembers(LogoutJob instance) {  
    // A null job is rejected at once rather than skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mAdminService = mAdminServiceProvider.get();
  }
}

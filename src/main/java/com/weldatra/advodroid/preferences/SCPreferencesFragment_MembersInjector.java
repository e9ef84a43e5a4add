/*
 * Dagger members injector for SCPreferencesFragment. It holds three providers, which it gets
 * either from the constructor or from the static create factory. injectMembers calls get on each
 * provider and assigns the results straight to the fragment's package-visible fields. That direct
 * assignment is why those fields cannot be private. A null fragment is rejected with a
 * NullPointerException.
 */
package com.weldatra.advodroid.preferences;

import com.weldatra.advodroid.api.services.AdminService;
import com.weldatra.advodroid.job.ApiJobManager;
import com.weldatra.advodroid.util.EventQueue;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SCPreferencesFragment_MembersInjector implements MembersInjector<SCPreferencesFragment> {
  private final Provider<AdminService> mAdminServiceProvider;
  private final Provider<ApiJobManager> mApiJobManagerProvider;
  private final Provider<EventQueue> mEventQueueProvider;

  public SCPreferencesFragment_MembersInjector(Provider<AdminService> mAdminServiceProvider, Provider<ApiJobManager> mApiJobManagerProvider, Provider<EventQueue> mEventQueueProvider) {  
    // These null checks run only when Java assertions are enabled.
    assert mAdminServiceProvider != null;
    this.mAdminServiceProvider = mAdminServiceProvider;
    assert mApiJobManagerProvider != null;
    this.mApiJobManagerProvider = mApiJobManagerProvider;
    assert mEventQueueProvider != null;
    this.mEventQueueProvider = mEventQueueProvider;
  }

  public static MembersInjector<SCPreferencesFragment> create(Provider<AdminService> mAdminServiceProvider, Provider<ApiJobManager> mApiJobManagerProvider, Provider<EventQueue> mEventQueueProvider) {  
      return new SCPreferencesFragment_MembersInjector(mAdminServiceProvider, mApiJobManagerProvider, mEventQueueProvider);
  }

  @Override
  public void injectMembers(SCPreferencesFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    
    // get is called again on every injectMembers call. Whether the same instance comes back
    // depends on each provider's scope.
    instance.mAdminService = mAdminServiceProvider.get();
    instance.mApiJobManager = mApiJobManagerProvider.get();
    instance.mEventQueue = mEventQueueProvider.get();
  }
}

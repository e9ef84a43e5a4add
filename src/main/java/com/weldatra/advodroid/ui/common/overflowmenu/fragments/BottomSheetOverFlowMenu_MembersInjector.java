/*
 * Injects a CacheManager, an EventQueue and an ApiJobManager into a BottomSheetOverFlowMenu from
 * three providers. create and the constructor only keep the providers. injectMembers asks each
 * provider for a value on every call and writes it into the fragment's package-visible fields,
 * which is why this class sits in the fragment's package.
 */
package com.weldatra.advodroid.ui.common.overflowmenu.fragments;

import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.job.ApiJobManager;
import com.weldatra.advodroid.util.EventQueue;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BottomSheetOverFlowMenu_MembersInjector implements MembersInjector<BottomSheetOverFlowMenu> {
  private final Provider<CacheManager> mCacheManagerProvider;
  private final Provider<EventQueue> mEventQueueProvider;
  private final Provider<ApiJobManager> mApiJobManagerProvider;

  public BottomSheetOverFlowMenu_MembersInjector (
      Provider<CacheManager> mCacheManagerProvider,
      Provider<EventQueue> mEventQueueProvider,
      Provider<ApiJobManager> mApiJobManagerProvider) {
    // These asserts reject null providers only when the JVM runs with assertions enabled.
    // Otherwise a null provider fails later, inside injectMembers.
    assert mCacheManagerProvider != null;
    this.mCacheManagerProvider = mCacheManagerProvider;
    assert mEventQueueProvider != null;
    this.mEventQueueProvider = mEventQueueProvider;
    assert mApiJobManagerProvider != null;
    this.mApiJobManagerProvider = mApiJobManagerProvider;
  }

  public static MembersInjector<BottomSheetOverFlowMenu> create(
      Provider<CacheManager> mCacheManagerProvider,
      Provider<EventQueue> mEventQueueProvider,
      Provider<ApiJobManager> mApiJobManagerProvider) {
    return new BottomSheetOverFlowMenu_MembersInjector(
        mCacheManagerProvider, mEventQueueProvider, mApiJobManagerProvider);
  }

  @Override
  public void injectMembers(BottomSheetOverFlowMenu instance) {
    // A null fragment is rejected with a NullPointerException before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call fetches fresh values from the providers. Whether they are the same instances as
    // before depends on how each provider is scoped.
    instance.mCacheManager = mCacheManagerProvider.get();
    instance.mEventQueue = mEventQueueProvider.get();
    instance.mApiJobManager = mApiJobManagerProvider.get();
  }
}

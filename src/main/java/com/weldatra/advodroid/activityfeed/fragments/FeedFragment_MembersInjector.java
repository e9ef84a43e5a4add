/*
 * Injects FeedFragment's job manager, cache manager and event queue fields through Dagger
 * providers. The three providers are stored once at construction, and each injectMembers call
 * pulls one value from each of them into the given fragment; whether that value is shared or new
 * depends on the provider's binding. The static per-field methods set a single field from a
 * provider passed in directly, with no injector instance needed.
 */
package com.weldatra.advodroid.activityfeed.fragments;

import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.job.ApiJobManager;
import com.weldatra.advodroid.util.EventQueue;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("MissingRuntimeAnnotation")
public final class FeedFragment_MembersInjector implements MembersInjector<FeedFragment> {
  private final Provider<ApiJobManager> mApiJobManagerProvider;
  private final Provider<CacheManager> mCacheManagerProvider;
  private final Provider<EventQueue> mEventQueueProvider;

  /**
   * Java asserts run only when assertions are enabled, so otherwise a null provider is stored and
   * fails later at get().
   */
  public FeedFragment_MembersInjector(
      Provider<ApiJobManager> mApiJobManagerProvider,
      Provider<CacheManager> mCacheManagerProvider,
      Provider<EventQueue> mEventQueueProvider) {  
    assert mApiJobManagerProvider != null;
    this.mApiJobManagerProvider = mApiJobManagerProvider;
    assert mCacheManagerProvider != null;
    this.mCacheManagerProvider = mCacheManagerProvider;
    assert mEventQueueProvider != null;
    this.mEventQueueProvider = mEventQueueProvider;
  }

  public static MembersInjector<FeedFragment> create(
      Provider<ApiJobManager> mApiJobManagerProvider,
      Provider<CacheManager> mCacheManagerProvider,
      Provider<EventQueue> mEventQueueProvider) {
    return new FeedFragment_MembersInjector(
        mApiJobManagerProvider, mCacheManagerProvider, mEventQueueProvider);
  }

  @Override
  public void injectMembers(FeedFragment instance) {
    // A null fragment is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mApiJobManager = mApiJobManagerProvider.get();
    instance.mCacheManager = mCacheManagerProvider.get();
    instance.mEventQueue = mEventQueueProvider.get();
  }

  public static void injectMApiJobManager(
      FeedFragment instance, Provider<ApiJobManager> mApiJobManagerProvider) {
    instance.mApiJobManager = mApiJobManagerProvider.get();
  }

  public static void injectMCacheManager(
      FeedFragment instance, Provider<CacheManager> mCacheManagerProvider) {
    instance.mCacheManager = mCacheManagerProvider.get();
  }

  public static void injectMEventQueue(
      FeedFragment instance, Provider<EventQueue> mEventQueueProvider) {
    instance.mEventQueue = mEventQueueProvider.get();
  }
}

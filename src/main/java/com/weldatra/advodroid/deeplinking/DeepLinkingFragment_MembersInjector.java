/*
 * Fills in a DeepLinkingFragment's dependencies from the providers passed at construction. The
 * three fields inherited from FeedFragment are set through FeedFragment_MembersInjector's static
 * helpers. The fragment's own mFeedActivityService is set by calling get() once per injectMembers
 * call. create is a static factory equivalent to the constructor.
 */
package com.weldatra.advodroid.deeplinking;

import com.weldatra.advodroid.activityfeed.fragments.FeedFragment_MembersInjector;
import com.weldatra.advodroid.api.services.FeedActivityService;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.job.ApiJobManager;
import com.weldatra.advodroid.util.EventQueue;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeepLinkingFragment_MembersInjector implements MembersInjector<DeepLinkingFragment> {
  private final Provider<ApiJobManager> mApiJobManagerProvider;

  private final Provider<CacheManager> mCacheManagerProvider;

  private final Provider<EventQueue> mEventQueueProvider;

  private final Provider<FeedActivityService> mFeedActivityServiceProvider;

  public DeepLinkingFragment_MembersInjector(
      Provider<ApiJobManager> mApiJobManagerProvider,
      Provider<CacheManager> mCacheManagerProvider,
      Provider<EventQueue> mEventQueueProvider,
      Provider<FeedActivityService> mFeedActivityServiceProvider) {  
    // These asserts only run when the JVM has assertions enabled. Otherwise a null provider is
    // stored and fails later, in injectMembers.
    assert mApiJobManagerProvider != null;
    this.mApiJobManagerProvider = mApiJobManagerProvider;
    assert mCacheManagerProvider != null;
    this.mCacheManagerProvider = mCacheManagerProvider;
    assert mEventQueueProvider != null;
    this.mEventQueueProvider = mEventQueueProvider;
    assert mFeedActivityServiceProvider != null;
    this.mFeedActivityServiceProvider = mFeedActivityServiceProvider;
  }

  public static MembersInjector<DeepLinkingFragment> create(
      Provider<ApiJobManager> mApiJobManagerProvider,
      Provider<CacheManager> mCacheManagerProvider,
      Provider<EventQueue> mEventQueueProvider,
      Provider<FeedActivityService> mFeedActivityServiceProvider) {  
      return new DeepLinkingFragment_MembersInjector(
      mApiJobManagerProvider, mCacheManagerProvider, mEventQueueProvider, mFeedActivityServiceProvider);
  }

  @Override
  public void injectMembers(DeepLinkingFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The inherited fields are handed the providers themselves, leaving
    // FeedFragment_MembersInjector to decide when to call get().
    FeedFragment_MembersInjector.injectMApiJobManager(instance, mApiJobManagerProvider);
    FeedFragment_MembersInjector.injectMCacheManager(instance, mCacheManagerProvider);
    FeedFragment_MembersInjector.injectMEventQueue(instance, mEventQueueProvider);
    // The field is package-private, which lets this class in the same package assign it directly.
    instance.mFeedActivityService = mFeedActivityServiceProvider.get();
  }
}

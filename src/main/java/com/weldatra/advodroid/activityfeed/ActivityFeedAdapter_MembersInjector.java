/*
 * Sets an ActivityFeedAdapter's mCacheManager field from a Provider, asking the provider for a
 * value each time injectMembers runs.
 */
package com.weldatra.advodroid.activityfeed;

import com.weldatra.advodroid.cache.CacheManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityFeedAdapter_MembersInjector
    implements MembersInjector<ActivityFeedAdapter> {
  private final Provider<CacheManager> mCacheManagerProvider;

  public ActivityFeedAdapter_MembersInjector(Provider<CacheManager> mCacheManagerProvider) {
    assert mCacheManagerProvider != null;
    this.mCacheManagerProvider = mCacheManagerProvider;
  }

  public static MembersInjector<ActivityFeedAdapter> create(
      Provider<CacheManager> mCacheManagerProvider) {
    return new ActivityFeedAdapter_MembersInjector(mCacheManagerProvider);
  }

  @Override
  public void injectMembers(ActivityFeedAdapter instance) {
    // A null target is refused before the provider is asked, so no value is fetched for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mCacheManager = mCacheManagerProvider.get();
  }
}

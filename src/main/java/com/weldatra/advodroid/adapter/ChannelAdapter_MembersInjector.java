/*
 * Sets ChannelAdapter's job manager field from a Dagger provider, reading the provider once per
 * injectMembers call.
 */
package com.weldatra.advodroid.adapter;

import com.weldatra.advodroid.job.ApiJobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("MissingRuntimeAnnotation")
public final class ChannelAdapter_MembersInjector implements MembersInjector<ChannelAdapter> {
  private final Provider<ApiJobManager> mApiJobManagerProvider;

  /**
   * The null check on the provider runs only when Java assertions are enabled.
   */
  public ChannelAdapter_MembersInjector(Provider<ApiJobManager> mApiJobManagerProvider) {  
    assert mApiJobManagerProvider != null;
    this.mApiJobManagerProvider = mApiJobManagerProvider;
  }

  public static MembersInjector<ChannelAdapter> create(
      Provider<ApiJobManager> mApiJobManagerProvider) {
    return new ChannelAdapter_MembersInjector(mApiJobManagerProvider);
  }

  @Override
  public void injectMembers(ChannelAdapter instance) {
    // A null adapter throws before the provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mApiJobManager = mApiJobManagerProvider.get();
  }
}

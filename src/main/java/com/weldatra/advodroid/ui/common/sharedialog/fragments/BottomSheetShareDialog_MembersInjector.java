/*
 * Injects the dialog's only dependency: injectMembers takes a value from the EventQueue provider
 * and stores it in the dialog's mEventQueue field. A null dialog is rejected with a
 * NullPointerException.
 */
package com.weldatra.advodroid.ui.common.sharedialog.fragments;

import com.weldatra.advodroid.util.EventQueue;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BottomSheetShareDialog_MembersInjector implements MembersInjector<BottomSheetShareDialog> {
  private final Provider<EventQueue> mEventQueueProvider;

  public BottomSheetShareDialog_MembersInjector(Provider<EventQueue> mEventQueueProvider) {
    // Checked only when assertions are enabled; otherwise a null provider is kept and fails at
    // get().
    assert mEventQueueProvider != null;
    this.mEventQueueProvider = mEventQueueProvider;
  }

  public static MembersInjector<BottomSheetShareDialog> create(
      Provider<EventQueue> mEventQueueProvider) {
    return new BottomSheetShareDialog_MembersInjector(mEventQueueProvider);
  }

  @Override
  public void injectMembers(BottomSheetShareDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mEventQueue = mEventQueueProvider.get();
  }
}

/*
 * Fills the activity's @Inject UserActionService field from a Provider. create wraps the provider,
 * and injectMembers asks it for a value on each call and assigns that value to the field.
 */
package com.weldatra.advodroid.ui.common;

import com.weldatra.advodroid.api.services.UserActionService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareIntentBlankActivity_MembersInjector implements MembersInjector<ShareIntentBlankActivity> {
    private final Provider<UserActionService> mUserActionServiceProvider;

    public ShareIntentBlankActivity_MembersInjector(Provider<UserActionService> mUserActionServiceProvider) {
        // The assert is checked only when Java assertions are enabled; otherwise a null provider
        // fails later in injectMembers.
        assert mUserActionServiceProvider != null;
        this.mUserActionServiceProvider = mUserActionServiceProvider;
    }

    public static MembersInjector<ShareIntentBlankActivity> create(Provider<UserActionService> mUserActionServiceProvider) {
        return new ShareIntentBlankActivity_MembersInjector(mUserActionServiceProvider);
    }

    @Override
    public void injectMembers(ShareIntentBlankActivity instance) {
        // A null target throws at once with a clear message instead of failing on the field
        // assignment.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.mUserActionService = mUserActionServiceProvider.get();
        }
    }
}

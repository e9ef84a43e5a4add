/*
 * Dagger member injector for SubmitContentJob: it copies a UserActionService from its provider
 * into the job's package-visible field, which is why that field is not private.
 */
package com.weldatra.advodroid.job.useractions;

import com.weldatra.advodroid.api.services.UserActionService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubmitContentJob_MembersInjector implements MembersInjector<SubmitContentJob> {
    private final Provider<UserActionService> mUserActionServiceProvider;

    public SubmitContentJob_MembersInjector(Provider<UserActionService> mUserActionServiceProvider) {
        assert mUserActionServiceProvider != null;
        this.mUserActionServiceProvider = mUserActionServiceProvider;
    }

    public static MembersInjector<SubmitContentJob> create(Provider<UserActionService> mUserActionServiceProvider) {
        return new SubmitContentJob_MembersInjector(mUserActionServiceProvider);
    }

    @Override
    public void injectMembers(SubmitContentJob instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // A fresh get call on each injection, so the provider decides whether jobs share one
        // service.
        instance.mUserActionService = mUserActionServiceProvider.get();
    }
}

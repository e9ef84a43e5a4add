/*
 * Dagger member injector that writes an AdminService from its provider into the package-visible
 * field of UpdateProgramMemberShipJob, the only member it injects.
 */
package com.weldatra.advodroid.job.useractions;

import com.weldatra.advodroid.api.services.AdminService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateProgramMemberShipJob_MembersInjector implements MembersInjector<UpdateProgramMemberShipJob> {
    private final Provider<AdminService> mAdminServiceProvider;

    public UpdateProgramMemberShipJob_MembersInjector(Provider<AdminService> mAdminServiceProvider) {
        assert mAdminServiceProvider != null;
        this.mAdminServiceProvider = mAdminServiceProvider;
    }

    public static MembersInjector<UpdateProgramMemberShipJob> create(Provider<AdminService> mAdminServiceProvider) {
        return new UpdateProgramMemberShipJob_MembersInjector(mAdminServiceProvider);
    }

    @Override
    public void injectMembers(UpdateProgramMemberShipJob instance) {
        // A null job fails at once with NullPointerException instead of failing later when the
        // service is used; each call takes a new get from the provider.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mAdminService = mAdminServiceProvider.get();
    }
}

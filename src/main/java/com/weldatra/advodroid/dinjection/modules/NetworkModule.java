/*
 * Dagger module that builds the network-side objects: an ApiJobManager configured from the stored
 * Context, and four API service clients that are each constructed with the same ServiceInfo. Both
 * values are kept in fields at construction and read only when a provider method runs. Every
 * provider here is annotated @Singleton, so a component reuses one instance per binding.
 */
package com.weldatra.advodroid.dinjection.modules;

import android.content.Context;

import com.weldatra.advodroid.api.base.ServiceInfo;
import com.weldatra.advodroid.api.services.AdminService;
import com.weldatra.advodroid.api.services.AuthenticationService;
import com.weldatra.advodroid.api.services.FeedActivityService;
import com.weldatra.advodroid.api.services.UserActionService;
import com.weldatra.advodroid.job.ApiJobManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class NetworkModule {

    Context mContext;
    ServiceInfo mServiceInfo;

    public NetworkModule(Context context, ServiceInfo serviceInfo) {
        this.mContext = context;
        this.mServiceInfo = serviceInfo;
    }

    @Provides
    @Singleton
    ApiJobManager provideApiJobManager() {
        // configureJobManager runs first with the stored Context, and its result is what the
        // ApiJobManager constructor receives.
        return new ApiJobManager(
                ApiJobManager.configureJobManager(mContext)
        );
    }

    @Provides
    @Singleton
    UserActionService provideUserActionService() {
        // UserActionService, AdminService, FeedActivityService and AuthenticationService all
        // receive the same mServiceInfo reference, so any value held in that object applies to all
        // four clients.
        return new UserActionService(mServiceInfo);
    }

    @Provides
    @Singleton
    AdminService provideAdminService() {
        return new AdminService(mServiceInfo);
    }

    @Provides
    @Singleton
    FeedActivityService provideFeedActivityService() {
        return new FeedActivityService(mServiceInfo);
    }

    @Provides
    @Singleton
    AuthenticationService provideAuthenticationService() {
        return new AuthenticationService(mServiceInfo);
    }
}

/*
 * Application subclass that sets up crash reporting, analytics, the Facebook SDK, API utilities
 * and the dependency graph when the process starts, then records a first-install or version-update
 * analytics event. The constructor publishes the instance for static access. component() returns
 * null until buildComponentsAndInject has run, which onCreate does before registering the
 * lifecycle counter.
 */
package com.weldatra.advodroid;

import android.app.Application;
import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookSdk;
import com.google.android.exoplayer2.util.Util;
import com.segment.analytics.Analytics;
import com.weldatra.advodroid.api.base.ServiceInfo;
import com.weldatra.advodroid.dinjection.SCComponentsMap;
import com.weldatra.advodroid.util.ApiServiceUtil;
import com.weldatra.advodroid.util.BehaviorAnalytics;

import io.fabric.sdk.android.Fabric;

public class WeldaTraApplication extends Application {
    private static WeldaTraApplication applicationInstance;
    private SCGraph components;
    private ServiceInfo mServiceInfo;
    protected String userAgent;

    public WeldaTraApplication() {
            // Set in the constructor, so getInstance returns this object even before onCreate
            // runs.
            applicationInstance = this;
    }

    public static WeldaTraApplication getInstance() {
        return applicationInstance;
    }
    public static WeldaTraApplication get(Context context) {
        return (WeldaTraApplication) context.getApplicationContext();
    }

    /**
     * initializeServiceInfo must come first, because the graph is built with mServiceInfo.
     */
    public void buildComponentsAndInject() {
        initializeServiceInfo();
        components = SCComponentsMap.Initializer.init(this, mServiceInfo);
    }

    public SCGraph component() {
        return components;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(this, new Crashlytics());
        userAgent = Util.getUserAgent(this, "ExoPlayer");
        Analytics analytics = new Analytics.Builder(this, getString(R.string.segment_io_write_key)).build();
        Analytics.setSingletonInstance(analytics);
        FacebookSdk.sdkInitialize(getApplicationContext());
        ApiServiceUtil.init(this);
        buildComponentsAndInject();
        registerActivityLifecycleCallbacks(new ActivityLifeCycleHandler());

        // On first launch the install event fires and version 8290 is stored. On later launches
        // the update event fires only when the stored version is lower: a stored 8200 fires it and
        // stores 8290, while a stored 8290 fires nothing.
        if (StateManager.getIsFirstLoad(this)) {
            BehaviorAnalytics.builder(this).build().track("ADV:Install:InitialOpen");
            StateManager.setIsFirstLoad(this, false);
            StateManager.setCurrentVersion(this, 8290);
        } else if (8290 > StateManager.getCurrentVersion(this)) {
            BehaviorAnalytics.builder(this).build().track("ADV:Update:InitialOpen");
            StateManager.setCurrentVersion(this, 8290);
        }
    }

    @Override
    public void onTerminate() {
        // Flushes queued analytics events. Android calls onTerminate only in emulated processes,
        // not on production devices.
        Analytics.with(this).flush();
        super.onTerminate();
    }

    public void initializeServiceInfo() {
        mServiceInfo = new ServiceInfo(this);
    }
}

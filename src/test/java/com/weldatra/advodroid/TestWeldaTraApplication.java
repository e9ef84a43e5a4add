package com.weldatra.advodroid;

import android.Manifest;

import com.segment.analytics.Analytics;

import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * Robolectric creates this in place of WeldaTraApplication (it looks for "Test" + the manifest's
 * application class). It does the host's part of starting a process: the manifest's normal
 * permissions are granted, as at install, and the SDK state that a new process would not have is
 * dropped, since all cases share one JVM (FileProvider's paths, and any content provider that a
 * background thread of the last case made while no application was there). The device's Play
 * services has no advertising-id service, so the SDKs that ask for that id are refused its
 * binding. Then the app starts as WeldaTraApplication.onCreate does.
 */
public class TestWeldaTraApplication extends WeldaTraApplication {
    @Override
    public void onCreate() {
        Shadows.shadowOf(this).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.WAKE_LOCK);
        Shadows.shadowOf(this).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        ReflectionHelpers.setStaticField(Analytics.class, "singleton", null);
        ((List<?>) ReflectionHelpers.getStaticField(Analytics.class, "INSTANCES")).clear();
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(android.support.v4.content.FileProvider.class, "sCache")).clear();
        java.util.Map<?, ?> providers = ReflectionHelpers.getStaticField(org.robolectric.shadows.ShadowContentResolver.class, "providers");
        synchronized (providers) {
            providers.clear();
        }
        super.onCreate();
    }
}

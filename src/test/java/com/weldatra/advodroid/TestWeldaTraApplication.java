package com.weldatra.advodroid;

import android.Manifest;

import org.robolectric.Shadows;

/**
 * Robolectric creates this in place of WeldaTraApplication (it looks for "Test" + the manifest's
 * application class). It does the host's install-time part, granting the manifest's normal
 * permissions, and then starts the app as WeldaTraApplication.onCreate does.
 */
public class TestWeldaTraApplication extends WeldaTraApplication {
    @Override
    public void onCreate() {
        Shadows.shadowOf(this).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.WAKE_LOCK);
        super.onCreate();
    }
}

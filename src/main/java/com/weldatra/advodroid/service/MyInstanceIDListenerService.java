/*
 * On token refresh, clears the stored device token and starts the registration service, which sets
 * up the device token again when a session exists.
 */
package com.weldatra.advodroid.service;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.StateManager;

public class MyInstanceIDListenerService extends InstanceIDListenerService {

    @Override
    public void onTokenRefresh() {
        StateManager.setDeviceToken(WeldaTraApplication.getInstance(), "");
        Intent intent = new Intent(this, RegistrationIntentService.class);
        startService(intent);
    }
}

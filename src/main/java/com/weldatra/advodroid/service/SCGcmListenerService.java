/*
 * Receives push messages and passes each non-empty extras bundle to a new notification manager,
 * which parses it, updates stored state and shows a notification when one was built.
 */
package com.weldatra.advodroid.service;

import android.os.Bundle;

import com.google.android.gms.gcm.GcmListenerService;
import com.weldatra.advodroid.pushnotification.PushNotifManager;

public class SCGcmListenerService extends GcmListenerService {

    @Override
    public void onMessageReceived(String from, Bundle extras) {
        if (!extras.isEmpty()) {
            PushNotifManager pnMan = new PushNotifManager(getApplicationContext(), extras);
            pnMan.showNotification();
        }
    }
}

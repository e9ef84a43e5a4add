/*
 * Worker-thread service that initializes the device token only when a session id is stored;
 * without one, the intent does nothing.
 */
package com.weldatra.advodroid.service;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.weldatra.advodroid.StateManager;
import com.weldatra.advodroid.util.DeviceToken;

public class RegistrationIntentService extends IntentService {

    public RegistrationIntentService() {
        super("RegIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String sessionId = StateManager.getSessionId(getApplication());
        // TextUtils.isEmpty treats null and "" alike, so a cleared session skips the device token
        // setup.
        if (!TextUtils.isEmpty(sessionId)) {
            DeviceToken dToken = new DeviceToken(this);
            dToken.init();
        }
    }

}

/*
 * A request body built by adding devices one at a time. The final list starts empty and is only
 * ever appended to. Each device's four fields are final and set in the constructor, and no getters
 * are defined for them.
 */
package com.weldatra.advodroid.model;

import java.util.ArrayList;
import java.util.List;

//Body listing the push notification devices to register
public class PushNotificationRequestResponse {
    private final List<PushNotificationDevice> push_notification_devices = new ArrayList<>();

    public void addPushNotificationDevice(PushNotificationDevice pushNotificationDevice) {
        this.push_notification_devices.add(pushNotificationDevice);
    }

    public static class PushNotificationDevice {

        /**
         * Takes four String arguments in the order app identifier, token, platform, program id.
         * Swapping two of them still compiles, so keep this order at call sites.
         */
        public PushNotificationDevice(final String appIdentifier, final String token,
                                      final String platform, final String programId) {

            this.app_identifier = appIdentifier;
            this.token = token;
            this.platform = platform;
            this.program_id = programId;
        }

        private final String app_identifier;
        private final String token;
        private final String platform;
        private final String program_id;
    }
}

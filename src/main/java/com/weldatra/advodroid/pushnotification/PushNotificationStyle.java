/*
 * Strategy interface that turns the stored set of push messages into a notification style.
 */
package com.weldatra.advodroid.pushnotification;

import android.support.v4.app.NotificationCompat;

import java.util.Set;

public interface PushNotificationStyle {
    NotificationCompat.Style getNotificationStyle(Set<String> messages);
}

/*
 * Builds an expanded big-text notification style that shows a single message.
 */
package com.weldatra.advodroid.pushnotification;

import android.support.v4.app.NotificationCompat;

import java.util.Set;

public class NotificationStyleBigText implements PushNotificationStyle {
    @Override
    public NotificationCompat.Style getNotificationStyle(Set<String> messages) {
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        // Uses whatever element the set iterates first; an empty set makes this index throw
        // ArrayIndexOutOfBoundsException.
        bigTextStyle.bigText((String) messages.toArray()[0]);
        return bigTextStyle;
    }
}

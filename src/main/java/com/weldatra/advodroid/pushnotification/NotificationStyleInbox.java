/*
 * Builds an inbox notification style that lists up to three messages and adds a summary counting
 * the rest.
 */
package com.weldatra.advodroid.pushnotification;

import android.support.v4.app.NotificationCompat;

import java.util.Set;

public class NotificationStyleInbox implements PushNotificationStyle {
    @Override
    public NotificationCompat.Style getNotificationStyle(Set<String> messages) {
        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        Object[] messageArray = messages.toArray();
        int count = messages.size();
        int messageCounter = 0;
        // show at most three lines, the rest is summarized
        for (Object message: messageArray) {
            messageCounter++;
            inboxStyle.addLine((String) message);
            // Stops after the third line, so the lines shown are the first three in the set's
            // iteration order.
            if (messageCounter == 3) {
                break;
            }
        }
        if(count > 3) {
            // With five messages, three lines are added and the summary reads "+2 more"; with
            // three or fewer, no summary is set.
            inboxStyle.setSummaryText("+" + (count - 3) + " more");
        }
        return inboxStyle;
    }
}

/*
 * Turns one push payload bundle either into a stored highlight counter or into a system
 * notification. The constructor parses the bundle and chooses the path at once: type 2 only
 * updates state, and any other type builds a NotificationCompat builder. showNotification then
 * posts that builder under a fixed id for each alert type. Type 1 texts build up in a stored
 * message set, and the size of that set picks between the big-text and inbox styles.
 */
package com.weldatra.advodroid.pushnotification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.weldatra.advodroid.R;
import com.weldatra.advodroid.StateManager;
import com.weldatra.advodroid.activity.LauncherActivity;
import com.weldatra.advodroid.deeplinking.DeepLinkingActivity;
import com.weldatra.advodroid.util.Util;

import java.util.HashSet;
import java.util.Set;

public class PushNotifManager {
    private Context mContext;
    /**
     * Stays null when the payload parses to null or the alert is type 2, and that makes
     * showNotification post nothing.
     */
    private NotificationCompat.Builder mBuilder;
    private PushPayload mPushPayload;

    public PushNotifManager(Context context,Bundle payloadBundle) {
        mContext = context;
        mPushPayload = Util.generatePushPayload(payloadBundle);
        handleProcessingForNotificationType();
    }

    public static Bitmap getAppIconAsBitmap(Context context) {
        Bitmap appIcon = BitmapFactory.decodeResource(context.getResources(),R.drawable.ic_launcher);
        return appIcon;
    }


    public void showNotification() {
        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Each type posts under its own fixed id, so a new type 1 alert replaces the earlier type
        // 1 notification instead of adding a second one.
        if(mBuilder != null) {
            if(mPushPayload.getAlertType() == 1) {
                notificationManager.notify(1982, mBuilder.build());
            } else  if (mPushPayload.getAlertType() == 2) {
                notificationManager.notify(1983, mBuilder.build());
            } else if (mPushPayload.getAlertType() == 3) {
                notificationManager.notify(1984, mBuilder.build());
            }
        }
    }

    private void buildNotificationBuilder() {
        mBuilder = new NotificationCompat.Builder(mContext);
        if(mPushPayload != null) {
            mBuilder.setContentTitle(mContext.getString(R.string.app_name))
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setLargeIcon(getAppIconAsBitmap(mContext))
                    .setContentText(getContentText())
                    .setAutoCancel(true)
                    .setPriority(Util.isApplicationInForeground() ? NotificationCompat.PRIORITY_MAX : NotificationCompat.PRIORITY_DEFAULT)
                    .setCategory(Notification.CATEGORY_SOCIAL)
                    .setVisibility(Notification.VISIBILITY_PUBLIC)
                    .setColor(mContext.getResources().getColor(R.color.black_20_fade))
                    .setStyle(setNotificationStyle());
            // Runs after the builder is configured, because it only attaches a content intent to
            // the existing mBuilder.
            setOnClickAction();
        }
    }

    private void setOnClickAction() {
        // For types other than 1 and 3 this stays null, and no content intent is set.
        Intent backIntent = null;
        // Type 1 opens the launcher activity, marked as opened from a notification, and reuses an
        // instance already on top instead of stacking a new one.
        if (mPushPayload.getAlertType() == 1) {
            backIntent = new Intent(mContext, LauncherActivity.class);
            backIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            backIntent.putExtra("notification_open", true);
            backIntent.putExtra("feed_id", (mPushPayload.getAlertType() == 1) ? null : String.valueOf(mPushPayload.getCounterValue()));
        } else if(mPushPayload.getAlertType() == 3){
            // Type 3 opens the deep-link activity with the payload's feed item id and a flag
            // marking it as coming from a push.
            backIntent = new Intent(mContext, DeepLinkingActivity.class);
            backIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            backIntent.putExtra(DeepLinkingActivity.IS_PUSH_DEEP_LINK, true);
            backIntent.putExtra(DeepLinkingActivity.FEED_ITEM_ID,mPushPayload.getFeedItemId());
        }
        if (backIntent != null) {
            // Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier matching pending intent,
            // so a tap delivers this payload's extras and not stale ones.
            PendingIntent resultIntent = PendingIntent.getActivity(mContext,0,backIntent,PendingIntent.FLAG_CANCEL_CURRENT);
            mBuilder.setContentIntent(resultIntent);
        }
    }

    private void handleProcessingForNotificationType() {
        if(mPushPayload != null) {
            boolean isToShowNotification = true;
            // highlight alerts only update the unviewed counter
            if (mPushPayload.getAlertType() == 2) {
                isToShowNotification = false;
                // Stores the payload's counter as the new unviewed highlight count; it replaces
                // the old value and is not added to it.
                StateManager.setUnviewedHighlightCount(mContext, mPushPayload.getCounterValue());
            }
            if(isToShowNotification) {
                buildNotificationBuilder();
            }
        }
    }

    /**
     * Adds the message to the persisted set and saves it back, starting from an empty HashSet if
     * nothing is stored. The same text arriving twice does not grow the set. For example, stored
     * {"A"} plus "B" gives {"A","B"} of size 2.
     */
    private Set<String> getUpdateListOfMessages(Context context, String mPayload) {
        Set<String> messageSet = StateManager.getPushNotificationList(context);
        if(messageSet == null) {
            messageSet = new HashSet<>();
        }
        messageSet.add(mPayload);
        StateManager.setPushNotificationList(context,messageSet);
        return messageSet;
    }

    private NotificationCompat.Style setNotificationStyle() {
        PushNotificationStyle notificationStyle = null;
        Set<String> messages = null;
        if(mPushPayload.getAlertType() == 1) {
            messages = getUpdateListOfMessages(mContext,mPushPayload.getAlertText());
            // The first type 1 text gives size 1, which selects big text; a second, different text
            // gives size 2, which selects inbox.
            if(messages.size() > 1) {
                notificationStyle = new NotificationStyleInbox();
            } else if(messages.size() == 1){
                notificationStyle = new NotificationStyleBigText();
            }
        }
        // Alert types other than 1 get no style, so their notification shows only the one-line
        // content text.
        return notificationStyle != null ? notificationStyle.getNotificationStyle(messages): null;
    }

    private String getContentText() {
        String contentText = "";
        // Types 1 and 3 show the raw alert text; any other type leaves the content text empty
        // unless the type 2 branch applies.
        if(mPushPayload.getAlertType() == 1 || mPushPayload.getAlertType() == 3) {
            contentText = mPushPayload.getAlertText();
        } else if (mPushPayload.getAlertType() == 2) {
            contentText = mContext.getResources().getQuantityString(R.plurals.new_highlight_notification_text,mPushPayload.getCounterValue(),mPushPayload.getCounterValue());
        }
        return contentText;
    }
}

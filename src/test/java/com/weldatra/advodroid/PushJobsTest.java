/*
 * Checks the app's push handling: registering the device with the server after sign-in, the prompt
 * when Play Services are missing, and how incoming messages become notifications or stored state.
 * Messages are simulated by broadcasting the intent the push service would deliver, and
 * notifications are read back from Robolectric's shadow NotificationManager by id.
 */
package com.weldatra.advodroid;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.weldatra.advodroid.activity.LauncherActivity;
import com.weldatra.advodroid.deeplinking.DeepLinkingActivity;
import com.weldatra.advodroid.service.MyInstanceIDListenerService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PushJobsTest extends AppTestCase {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The push service's part: it delivers a message to the app as a broadcast.
     */
    private void push(String... data) {
        // The sender is set to the app's own project number, as a real delivery carries, and the
        // intent is limited to this package.
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
                .putExtra("from", app.getString(R.string.gcm_project_number));
        // data is read as key, value pairs; an odd count throws ArrayIndexOutOfBoundsException on
        // the last key.
        for (int i = 0; i < data.length; i += 2) {
            message.putExtra(data[i], data[i + 1]);
        }
        app.sendBroadcast(message);
        // Settling lets the receiver and any work it posts finish before the caller looks for a
        // notification.
        host.settle();
    }

    private Notification notification(int id) {
        // Gives null when no notification with that id was posted, which the counter message
        // relies on.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    @Test
    public void anActiveMemberRegistersTheDeviceAgainOnEachNewToken() {
        signInAsAda();
        // Registration follows sign-in without the test asking, so the test waits until the store
        // holds one device and the flag is saved.
        host.waitFor("the device on the server", () -> server().store().devices.size() == 1);
        host.waitFor("the registration remembered", () -> StateManager.getRegisteredPushNotification(app));
        String token = StateManager.getDeviceToken(app);
        // The server's copy carries the same token and the signed-in program's id.
        assertEquals(token, server().store().devices.get(0).get("token").getAsString());
        assertEquals("100", server().store().devices.get(0).get("program_id").getAsString());

        // Starting the instance-ID listener stands in for a token refresh; a second device entry
        // shows the app registers again.
        Robolectric.buildService(MyInstanceIDListenerService.class, new Intent("com.google.android.gms.iid.InstanceID"))
                .create().startCommand(0, 1);
        host.waitFor("the device registered again", () -> server().store().devices.size() == 2);
    }

    @Test
    public void withoutPlayServicesTheAppOffersToInstallThem() {
        // Removing the Play Services package makes sign-in show the install prompt instead of
        // registering.
        shadowOf(app.getPackageManager()).deletePackage("com.google.android.gms");
        signInAsAda();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.google_play_services_not_installed), shadowOf(dialog).getMessage().toString());
        // Declining still marks registration as handled locally, yet nothing reaches the server.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        host.settle();
        assertTrue(StateManager.getRegisteredPushNotification(app));
        assertTrue(server().store().devices.isEmpty());
    }

    @Test
    public void pushMessagesShowByTheirType() {
        signInAsAda();
        push("alert_type", "1", "alert", "New posts in Company News");
        // Messages are told apart by alert_type: 1 posts a notification opening the launcher with
        // notification_open set, 2 only updates the unviewed highlight count and posts nothing,
        // and 3 opens the named feed item.
        Notification inbox = notification(1982);
        assertEquals("New posts in Company News", shadowOf(inbox).getContentText().toString());
        Intent open = shadowOf(inbox.contentIntent).getSavedIntent();
        assertEquals(LauncherActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("notification_open", false));

        push("alert_type", "2", "counter", "5");
        assertNull(notification(1983));
        assertEquals(5, StateManager.getUnviewedHighlightCount(app));

        push("alert_type", "3", "alert", "Read this", "feed_item_id", "131");
        Intent item = shadowOf(notification(1984).contentIntent).getSavedIntent();
        // Starting the saved content intent stands in for tapping the notification.
        host.start(item);
        waitForScreen(DeepLinkingActivity.class);
        waitForText("Widget 3000 review");
    }
}

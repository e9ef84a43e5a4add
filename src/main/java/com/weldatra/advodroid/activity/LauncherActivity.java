/*
 * Routes the user at launch and then finishes, with no screen of its own. It optionally wipes
 * stored preferences, empties the stored push-notification list, and records a push-open event
 * when launched from a notification. With a stored session id it starts a background session
 * refresh and opens the main screen. Without one it opens program selection.
 */
package com.weldatra.advodroid.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.weldatra.advodroid.StateManager;
import com.weldatra.advodroid.service.WeldaTraIntentService;
import com.weldatra.advodroid.util.BehaviorAnalytics;

public class LauncherActivity extends Activity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs before the session id is read, so the read below sees the preferences as they are after
    // clearing.
    if (getIntent().getBooleanExtra("clear_preferences", false)){
      // clear shared preferences
      StateManager.clearSharedPref(this);
    }

    String sessionId = StateManager.getSessionId(this);

    // Clear Notification List.
    StateManager.setPushNotificationList(this, null);

    if (this.getIntent().getBooleanExtra("notification_open", false)){
      BehaviorAnalytics.Builder behaviorAnalyticsBuilder = BehaviorAnalytics.builder(this);
      String id = this.getIntent().getStringExtra("feed_id");
      // "linked_to_content" is the string "true" only when a "feed_id" extra is present; the id
      // itself is logged as given, possibly null.
      behaviorAnalyticsBuilder.put("linked_to_content", (id == null) ? "false" : "true");
      behaviorAnalyticsBuilder.put("feed_item_id", id);
      behaviorAnalyticsBuilder.build().track("ADV:PushNotification:open");
    }

    // The session refresh runs in WeldaTraIntentService while MainActivity starts at once, without
    // waiting for the refresh to finish.
    if (sessionId != null) {
      // GET session api call
      Intent intent = new Intent(this, WeldaTraIntentService.class);
      intent.setAction("com.weldatra.get_session");
      startService(intent);
      // get session non-blocking
      startActivity(MainActivity.makeIntent(this));
    } else {
      startActivity(new Intent(LauncherActivity.this, ProgramActivity.class));
    }
    // Finishing removes the launcher from the back stack, so Back from the next screen does not
    // land here again.
    finish();
  }

  public static Intent createIntent(Context context) {
    Intent intent = new Intent(context, LauncherActivity.class);
    return intent;
  }
}

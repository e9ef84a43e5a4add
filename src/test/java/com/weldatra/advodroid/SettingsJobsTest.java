/*
 * Exercises the settings screen reached from the top screen's menu, sign-out, an expired session
 * and the feed card's overflow menu. Preferences are found in the settings ListView by key through
 * its adapter, and tap clicks the matching row as a user would, so the preference's own click
 * handling runs. Server effects such as a closed session or a new like are awaited in the store,
 * since the app sends them in the background.
 */
package com.weldatra.advodroid;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.preference.Preference;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.weldatra.advodroid.activity.WebViewActivity;
import com.weldatra.advodroid.login.programlist.ProgramListActivityV2;
import com.weldatra.advodroid.preferences.SCPreferencesFragmentActivity;
import com.weldatra.advodroid.ui.common.ShareIntentBlankActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsJobsTest extends AppTestCase {
    private final Application app = RuntimeEnvironment.getApplication();

    private SCPreferencesFragmentActivity openSettings() {
        // Clicks the settings item of whatever screen is on top, so callers must already be on a
        // screen whose menu has it.
        shadowOf((android.app.Activity) host.top()).clickMenuItem(R.id.menu_settings);
        host.settle();
        SCPreferencesFragmentActivity settings = waitForScreen(SCPreferencesFragmentActivity.class);
        // The preference list is filled in after the screen starts, so the wait is on the list
        // view rather than the screen alone.
        host.waitFor("the settings list", () -> settings.findViewById(android.R.id.list) != null);
        return settings;
    }

    private Preference preference(String key) {
        ListView list = view(android.R.id.list);
        // Only Preference items with a matching key count; other adapter items are passed over,
        // and a missing key fails the test.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof Preference && key.equals(((Preference) item).getKey())) {
                return (Preference) item;
            }
        }
        throw new AssertionError("no preference " + key);
    }

    private void tap(String key) {
        ListView list = view(android.R.id.list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Compares by identity with the found preference, which is looked up again for every
            // row; the click goes through performItemClick with a freshly made row view.
            if (list.getAdapter().getItem(i) == preference(key)) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
            }
        }
        host.settle();
        pause();
    }

    @Test
    public void settingsShowTheVersionPoliciesAndFeedback() {
        signInAsAda();
        openSettings();
        assertEquals("3.2.0", preference("app_version").getSummary().toString());

        tap("privacy_policy");
        WebViewActivity policy = waitForScreen(WebViewActivity.class);
        host.waitFor("the privacy policy", () -> shadowOf((WebView) policy.findViewById(R.id.webview)).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf((WebView) policy.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data.contains("We keep your e-mail"));
        policy.finish();
        host.settle();

        tap("send_feedback");
        // The feedback action goes out to other apps as a chooser; the e-mail intent sits inside
        // it as EXTRA_INTENT, with a subject and body naming the version and the program.
        Intent chooser = host.otherApps.get(host.otherApps.size() - 1);
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertEquals("Feedback on version 3.2.0", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Program: Acme Ambassadors"));
    }

    @Test
    public void signingOutEndsTheSessionAndGoesBackToTheStart() {
        signInAsAda();
        String session = StateManager.getSessionId(app);
        openSettings();
        tap("signout");
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming clears the local session at once, while the server's session is closed later,
        // hence the wait.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForScreen(ProgramListActivityV2.class);
        assertNull(StateManager.getSessionId(app));
        host.waitFor("the session closed on the server", () -> !server().store().sessions.containsKey(session));
    }

    @Test
    public void anExpiredSessionGoesBackToTheStart() {
        signInAsAda();
        // Clearing the server's sessions makes the next request fail for lack of a session; a
        // pull-to-refresh sends one, and the app answers by dropping its session and going back to
        // the program list.
        server().store().sessions.clear();
        pullToRefresh(listIn(tabs().getFeedFragment(), R.id.swipe_container));
        waitForScreen(ProgramListActivityV2.class);
        assertNull(StateManager.getSessionId(app));
    }

    @Test
    public void overflowMenuLikesAndShares() {
        signInAsAda();
        RecyclerView feed = homeFeed();
        // Twenty cards on screen is what the test takes as item 101 being there.
        host.waitFor("item 101", () -> cards(feed).size() >= 20);
        View card = itemCard(feed, "101");
        ((View) find(card, android.widget.ImageButton.class).getParent()).performClick();
        // The overflow button opens ShareIntentBlankActivity, whose dialog lists details of the
        // item such as its channel and source.
        waitForScreen(ShareIntentBlankActivity.class);
        host.waitFor("the overflow menu", () -> ShadowDialog.getLatestDialog() != null
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Company News") != null);
        View menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(findText(menu, "Acme Blog"));
        View like = findText(menu, app.getString(R.string.like));
        ((View) like.getParent()).performClick();
        // Likes are stored per item as member ids, so 500 under 101 is this member's like.
        host.waitFor("the like on the server", () -> server().store().likes.containsKey("101")
                && server().store().likes.get("101").contains("500"));
        assertFalse(findText(menu, app.getString(R.string.liked)) == null);

        pause();
        ((View) findText(menu, app.getString(R.string.share)).getParent()).performClick();
        // Sharing from the menu asks the server for a trackable link whose key begins with the
        // member id and the item id.
        host.waitFor("the share drawer's link", () -> server().store().trackableLinks.keySet().stream().anyMatch(k -> k.startsWith("500-101-")));
    }
}

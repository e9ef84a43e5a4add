/*
 * Tests sharing a feed item through the app's share drawer, Facebook's share dialog and a custom
 * tab's action button, checking the trackable link sent, the engagement the server records and the
 * copy kept in the device's feed table. Other apps are made visible with install, the drawer is
 * read as the latest dialog, and intents sent to other apps are read from host.otherApps. The
 * second test ends by emptying the in-memory cache to show that an evicted item can no longer be
 * shared.
 */
package com.weldatra.advodroid;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.weldatra.advodroid.activity.MainActivity;
import com.weldatra.advodroid.provider.FeedWithNewContentIndicatorDAO;
import com.weldatra.advodroid.ui.common.ShareIntentBlankActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class ShareJobsTest extends AppTestCase {
    private final Application app = RuntimeEnvironment.getApplication();

    private View dialog() {
        // Fails with "no dialog" instead of a NullPointerException when nothing has been shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return dialog.getWindow().getDecorView();
    }

    /**
     * Waits for the share drawer to offer the app with this label, and picks it.
     */
    private void shareTo(String label) {
        // Waits on the label because the drawer's entries appear after the share screen opens.
        host.waitFor("the share drawer", () -> ShadowDialog.getLatestDialog() != null && findText(dialog(), label) != null);
        clickText(dialog(), label);
    }

    private String storedJson(String feedId) {
        // Queries the feed table by item id and returns its stored JSON blob; callers wait on it
        // until the row holds what they expect.
        android.database.Cursor c = app.getContentResolver().query(
                com.weldatra.advodroid.provider.WeldaTraContract.Feed.CONTENT_URI, null, "id=?", new String[]{feedId}, null);
        c.moveToFirst();
        String json = c.getString(c.getColumnIndex(com.weldatra.advodroid.provider.WeldaTraContract.Feed.JSON_BLOB));
        c.close();
        return json;
    }

    @Test
    public void sharingSendsTheTrackableLinkAndRecordsTheEngagement() {
        signInAsAda();
        host.waitFor("item 101", () -> cards(homeFeed()).size() >= 20);
        View card = itemCard(homeFeed(), "101");
        // The share button is the second child of the like counter's parent.
        View share = card.findViewById(R.id.like_counter);
        // Leaving while the link is asked for closes the share screen, and the late answer shows
        // nothing, not even the error that no app can share.
        synchronized (server()) {
            ((android.view.ViewGroup) share.getParent()).getChildAt(1).performClick();
            // These steps run while the test holds the server object's lock, and the link's answer
            // is awaited only after the lock is released.
            waitForScreen(ShareIntentBlankActivity.class);
            host.leave();
            host.settle();
        }
        // After the request shows in the log, the pause lets the late answer be handled before the
        // test checks that no dialog is showing.
        host.waitFor("the link's answer", () -> server().store().log.stream().anyMatch(line -> line.contains("/trackable_links")));
        pause();
        waitForScreen(MainActivity.class);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Twitter is installed with no action and Notes as an ACTION_SEND handler; the drawer must
        // offer both.
        install("com.twitter.android", "Twitter", null, null);
        install("com.example.notes", "Notes", Intent.ACTION_SEND, null);
        ((android.view.ViewGroup) share.getParent()).getChildAt(1).performClick();
        waitForScreen(ShareIntentBlankActivity.class);
        host.waitFor("the share drawer", () -> ShadowDialog.getLatestDialog() != null && findText(dialog(), "Twitter") != null);
        assertNotNull(findText(dialog(), "Notes"));

        clickText(dialog(), "Twitter");
        // Engagements are keyed member|item, here 500|101, and hold the target app's package.
        host.waitFor("the engagement on the server", () -> server().store().shares.containsKey("500|101"));
        Intent tweet = host.otherApps.get(host.otherApps.size() - 1);
        assertEquals("com.twitter.android", tweet.getPackage());
        // The shared text carries the trackable link, whose path begins with the member and item
        // ids.
        assertTrue(tweet.getStringExtra(Intent.EXTRA_TEXT).contains("http://127.0.0.1:8720/t/500-101-"));
        assertTrue(server().store().shares.get("500|101").contains("com.twitter.android"));
        // The share is also written into the item's JSON in the feed table.
        host.waitFor("the share stored on the device", () -> storedJson("101").contains("com.twitter.android"));
        host.waitFor("the share screen to close", () -> host.top() instanceof MainActivity);
    }

    @Test
    public void theOpenItemsMenuSharesToFacebookAndTheCustomTabsButtonOpensTheShareDrawer() throws Exception {
        install("com.twitter.android", "Twitter", null, null);
        install("com.facebook.katana", "Facebook", null, null);
        signInAsAda();
        host.waitFor("item 101", () -> cards(homeFeed()).size() >= 20);
        itemCard(homeFeed(), "101").performClick();
        waitForScreen(com.weldatra.advodroid.activity.FeedWebViewActivity.class);
        // The item's web view screen offers sharing from its menu.
        org.robolectric.Shadows.shadowOf((android.app.Activity) host.top()).clickMenuItem(R.id.share);
        waitForScreen(ShareIntentBlankActivity.class);
        shareTo("Facebook");
        host.waitFor("the engagement on the server", () -> server().store().shares.containsKey("500|101"));
        // Facebook's own share dialog gets the trackable link.
        android.os.Bundle facebook = waitForScreen(com.facebook.FacebookActivity.class).getIntent()
                .getBundleExtra("com.facebook.platform.protocol.METHOD_ARGS").getBundle("params");
        assertTrue(facebook.getString("link").startsWith("http://127.0.0.1:8720/t/500-101-"));
        assertTrue(server().store().shares.get("500|101").contains("com.facebook.katana"));
        host.top().finish();
        // Finishing Facebook's screen returns to the item, and finishing the item returns to the
        // feed.
        host.waitFor("the item again", () -> host.top() instanceof com.weldatra.advodroid.activity.FeedWebViewActivity);
        host.top().finish();
        waitForScreen(MainActivity.class);

        // The browser sends the tab's share button with the page's address filled in.
        install("com.android.chrome", "Chrome", Intent.ACTION_VIEW, "android.support.customtabs.action.CustomTabsService");
        pause();
        itemCard(homeFeed(), "102").performClick();
        host.settle();
        // The tab intent goes to other apps; its action button is a pending intent that the test
        // fires as the browser would, with the page's address as data.
        Intent tab = host.otherApps.get(host.otherApps.size() - 1);
        android.app.PendingIntent button = tab.getBundleExtra(android.support.customtabs.CustomTabsIntent.EXTRA_ACTION_BUTTON_BUNDLE)
                .getParcelable(android.support.customtabs.CustomTabsIntent.KEY_PENDING_INTENT);
        button.send(app, 0, new Intent().setData(tab.getData()));
        waitForScreen(ShareIntentBlankActivity.class);
        shareTo("Twitter");
        // Item 102's engagement is keyed 500|102 in the same way.
        host.waitFor("the engagement on the server", () -> server().store().shares.containsKey("500|102"));

        // An item that is no longer kept in memory can't be shared.
        host.waitFor("the share screen to close", () -> host.top() instanceof MainActivity);
        // Evicting the cache drops item 102 from memory, so the same button now leads to the share
        // error, which is dismissed with OK.
        com.weldatra.advodroid.util.Cache.getInstance().getLru().evictAll();
        button.send(app, 0, new Intent().setData(tab.getData()));
        waitForScreen(ShareIntentBlankActivity.class);
        host.waitFor("the share error", () -> findText(dialog(), app.getString(R.string.share_error)) != null);
        clickText(dialog(), app.getString(R.string.ok));
        waitForScreen(MainActivity.class);
    }
}

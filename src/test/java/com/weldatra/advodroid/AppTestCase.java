/*
 * Base for Robolectric cases that drive the app through a Host. Each action starts an activity or
 * performs a click and then calls host.settle, and each wait polls a condition on host.top()
 * through host.waitFor. A StubServer on a fixed port is started once, kept in a static and reset
 * before every case, and Play services package records are installed each time. Views are found by
 * id, by the text they show or by class, and signIn chains these helpers from the launcher screen
 * to a loaded feed.
 */
package com.weldatra.advodroid;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.weldatra.advodroid.activity.LauncherActivity;
import com.weldatra.advodroid.activity.MainActivity;
import com.weldatra.advodroid.login.programlist.ProgramListActivityV2;
import com.weldatra.advodroid.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import static org.junit.Assert.assertNotNull;

/**
 * Each case starts the app as a fresh install against the stand-in server's seed data.
 */
@RunWith(AppTestRunner.class)
public abstract class AppTestCase {
    /**
     * A new Host for each case, since JUnit makes a new instance for every test method.
     */
    protected final Host host = new Host();

    @Before
    public void startServer() throws IOException {
        // The server outlives single cases. It is started only when none is running, as on the
        // first case or after stopServer.
        if (StubServer.running() == null) {
            StubServer.start(StubServer.PORT);
        }
        // reset runs before every case, on a new or a reused server alike.
        StubServer.running().reset();
        // Runs for every case, so each case starts with the same package records.
        installPlayServices();
    }

    @After
    public void closeActivities() {
        // Finishes the case's activities so none of them carries over into the next case.
        host.finishAll();
    }

    protected StubServer server() {
        return StubServer.running();
    }

    /**
     * Stops the server, as when the network is gone; the next case starts it again.
     */
    protected void stopServer() {
        StubServer.running().stop();
    }

    protected void restartServer() throws IOException {
        // Uses the same fixed port as startServer.
        StubServer.start(StubServer.PORT);
    }

    /**
     * Launches the app as the home screen does, from its MAIN/LAUNCHER entry.
     */
    protected void launchApp() {
        // An explicit class together with MAIN and LAUNCHER, so LauncherActivity sees the same
        // action and category it gets from the home screen.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), LauncherActivity.class);
        host.start(intent);
        host.settle();
    }

    /**
     * Opens a link as the browser or another app hands it to Android, which picks the app's
     * activity by its intent filter.
     */
    protected void openLink(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolution goes through the package manager's intent filters. The resolved component is
        // then set explicitly so that the host starts exactly that activity.
        android.content.pm.ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertNotNull("no activity for " + url, info);
        host.start(intent.setClassName(info.activityInfo.packageName, info.activityInfo.name));
        host.settle();
    }

    protected <T extends Activity> T waitForScreen(final Class<T> type) {
        // The label names the screen in the wait. The result is the top activity, cast to the
        // requested type.
        host.waitFor(type.getSimpleName(), () -> type.isInstance(host.top()));
        return host.top();
    }

    protected void waitForText(final String text) {
        // Searches the top activity's whole decor view, so the text can sit in any visible view.
        host.waitFor("\"" + text + "\"", () -> findText(host.top().getWindow().getDecorView(), text) != null);
    }

    protected <T extends View> T view(int id) {
        T view = host.top().findViewById(id);
        // The failure message names the id by its resource entry name.
        assertNotNull("no view " + host.top().getResources().getResourceEntryName(id), view);
        return view;
    }

    /**
     * Replaces the field's text directly, without key events.
     */
    protected void type(int id, String text) {
        ((EditText) view(id)).setText(text);
    }

    protected void click(int id) {
        view(id).performClick();
        host.settle();
    }

    /**
     * Taps the shown view with this text, or the clickable view around it.
     */
    protected void clickText(String text) {
        clickText(host.top().getWindow().getDecorView(), text);
    }

    protected void clickText(View root, String text) {
        View view = findText(root, text);
        assertNotNull("no view shows \"" + text + "\"", view);
        // Climbs from the text to the nearest clickable ancestor. At the view root it stops and
        // taps that view even if it is not clickable.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        host.settle();
    }

    /**
     * Searches depth-first, in child order, and returns the first TextView whose text equals the
     * string exactly: "Sign in" matches, but "Sign in now" does not. An INVISIBLE or GONE view
     * hides its whole subtree, and contentEquals compares styled text by its characters.
     */
    protected static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Goes from the app's start through the program choice and the native sign-in to the feed.
     */
    protected MainActivity signIn(String email, String password) {
        // The path relies on the seed data's "Acme Ambassadors" program and on a "Sign in" choice
        // on the next screen.
        launchApp();
        waitForScreen(ProgramListActivityV2.class);
        waitForText("Acme Ambassadors");
        clickText("Acme Ambassadors");
        waitForText("Sign in");
        clickText("Sign in");
        // The form may appear after the text, so the wait is for the email field itself.
        host.waitFor("the sign-in form", () -> host.top().findViewById(R.id.email) != null);
        type(R.id.email, email);
        type(R.id.password, password);
        click(R.id.sign_in);
        MainActivity main = waitForScreen(MainActivity.class);
        // Returns only once the feed list has at least one item.
        waitForFeed();
        return main;
    }

    protected MainActivity signInAsAda() {
        return signIn("ada@example.com", "password1");
    }

    protected com.weldatra.advodroid.adapter.TabViewPagerAdapter tabs() {
        // The main screen's pager adapter, cast to the app's tab adapter.
        return (com.weldatra.advodroid.adapter.TabViewPagerAdapter) ((android.support.v4.view.ViewPager) view(R.id.view_pager)).getAdapter();
    }

    protected android.support.v7.widget.RecyclerView homeFeed() {
        return listIn(tabs().getFeedFragment(), R.id.feed);
    }

    protected <T extends View> T listIn(android.app.Fragment fragment, int id) {
        // getView is null before the fragment has created its view.
        return fragment.getView().findViewById(id);
    }

    protected static java.util.List<Object> cards(android.support.v7.widget.RecyclerView list) {
        java.util.List<Object> cards = new java.util.ArrayList<>();
        // Each position is read through MultiTypeDataBoundAdapter, so the list's adapter must be
        // one.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            cards.add(((com.weldatra.advodroid.adapter.recycler.MultiTypeDataBoundAdapter) list.getAdapter()).getItem(i));
        }
        return cards;
    }

    /**
     * Scrolls the list to the card and returns its view, as it is shown.
     */
    protected View cardView(android.support.v7.widget.RecyclerView list, int position) {
        // Scrolling alone may not bind the card. The explicit measure and layout at the list's
        // current size lay the row out now, so that its holder can be found.
        list.scrollToPosition(position);
        host.settle();
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        android.support.v7.widget.RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("card " + position + " is not shown", holder);
        return holder.itemView;
    }

    protected int position(android.support.v7.widget.RecyclerView list, Class<?> type) {
        java.util.List<Object> cards = cards(list);
        for (int i = 0; i < cards.size(); i++) {
            // The class must match exactly, so a subclass does not count, and the first such card
            // wins.
            if (cards.get(i).getClass() == type) {
                return i;
            }
        }
        // The message lists every card, to show what the feed held.
        throw new AssertionError("no " + type.getSimpleName() + " in " + cards);
    }

    /**
     * The shown card of the feed item with this id.
     */
    protected View itemCard(android.support.v7.widget.RecyclerView list, String feedId) {
        // A negative position means the adapter has no item with this id.
        int position = ((com.weldatra.advodroid.activityfeed.ActivityFeedAdapter) list.getAdapter()).getFeedItemPositionFromId(feedId);
        if (position < 0) {
            throw new AssertionError("no card for item " + feedId);
        }
        return cardView(list, position);
    }

    /**
     * pullToRefresh reads SwipeRefreshLayout's private mListener field by reflection and calls
     * onRefresh directly, skipping the drag gesture and its animation. It depends on the support
     * library keeping that field name.
     */
    @SuppressWarnings("unchecked")
    /**
     * Pulls the list down, as the user does to refresh it.
     */
    protected void pullToRefresh(android.support.v4.widget.SwipeRefreshLayout swipe) {
        ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener)
                org.robolectric.util.ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        host.settle();
    }

    /**
     * Unlike findText, the root itself can match and visibility is not checked. The first match
     * found depth-first is returned.
     */
    protected static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Installs another app on the device, as the user would: its activity answers viewAction
     * (http links for ACTION_VIEW, text for ACTION_SEND) and its service serviceAction.
     */
    protected static void install(String packageName, String label, String viewAction, String serviceAction) {
        // Builds only the package record, with the label as its name, plus the activity and
        // service below when they are asked for.
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        org.robolectric.shadows.ShadowPackageManager shadow = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        shadow.installPackage(info);
        // A null action leaves the package with no activity, and likewise for the service below.
        if (viewAction != null) {
            android.content.ComponentName activity = new android.content.ComponentName(packageName, packageName + ".Main");
            shadow.addActivityIfNotPresent(activity);
            android.content.IntentFilter filter = new android.content.IntentFilter(viewAction);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            // ACTION_SEND is matched by the plain-text type, and every other action by the http
            // scheme, so https links do not resolve to this app.
            if (Intent.ACTION_SEND.equals(viewAction)) {
                try {
                    filter.addDataType("text/plain");
                } catch (android.content.IntentFilter.MalformedMimeTypeException e) {
                    // Turns the checked exception into a test failure.
                    throw new AssertionError(e);
                }
            } else {
                filter.addDataScheme("http");
            }
            shadow.addIntentFilterForActivity(activity, filter);
        }
        if (serviceAction != null) {
            // The service is named after the package with ".Service" added, as the activity is
            // with ".Main".
            android.content.ComponentName service = new android.content.ComponentName(packageName, packageName + ".Service");
            shadow.addServiceIfNotPresent(service);
            shadow.addIntentFilterForService(service, new android.content.IntentFilter(serviceAction));
        }
    }

    /**
     * Installs Google Play services and the Play Store as a typical device has them: signed with the
     * certificate that play-services-base checks them against, in the version it needs.
     */
    protected static void installPlayServices() {
        try {
            // Reads a static certificate array from play-services-base by reflection and takes the
            // bytes of its first entry. These bytes become the signature of both packages below,
            // and a change to that class or field name breaks this.
            Object[] certificates = org.robolectric.util.ReflectionHelpers.getStaticField(
                    Class.forName("com.google.android.gms.common.zzd$zzd"), "zzafK");
            byte[] certificate = org.robolectric.util.ReflectionHelpers.callInstanceMethod(certificates[0], "getBytes");
            for (String packageName : new String[]{"com.google.android.gms", "com.android.vending"}) {
                android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
                info.packageName = packageName;
                // The library's own required version code, so its version check passes.
                info.versionCode = com.google.android.gms.common.GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE;
                info.signatures = new android.content.pm.Signature[]{new android.content.pm.Signature(certificate)};
                info.applicationInfo = new android.content.pm.ApplicationInfo();
                info.applicationInfo.packageName = packageName;
                info.applicationInfo.enabled = true;
                org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
            }
        } catch (ClassNotFoundException e) {
            // A missing class fails the case rather than installing unsigned packages.
            throw new AssertionError(e);
        }
    }

    /**
     * Waits out the app's guard against double taps on cards.
     */
    protected void pause() {
        try {
            // A real 900 ms wait on the test thread.
            Thread.sleep(900);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    protected void waitForFeed() {
        host.waitFor("the feed", () -> {
            android.support.v7.widget.RecyclerView feed = host.top().findViewById(R.id.feed);
            // Each part may still be missing while the screen loads, so all of them are checked
            // before the items are counted.
            return feed != null && feed.getAdapter() != null && feed.getAdapter().getItemCount() > 0;
        });
    }
}

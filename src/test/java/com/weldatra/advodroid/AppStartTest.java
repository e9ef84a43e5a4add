package com.weldatra.advodroid;

import android.app.Application;

import com.weldatra.advodroid.activity.MainActivity;
import com.weldatra.advodroid.login.programlist.ProgramListActivityV2;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AppStartTest extends AppTestCase {

    /**
     * The app's start: a fresh install, launched from its MAIN/LAUNCHER entry, reaches the program
     * choice. Each screen on the way is drawn to target/screens.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void freshInstallReachesTheProgramChoice() {
        Screens screens = new Screens();
        host.setScreenListener(screens::save);
        // Over a real network the programs come after the first screen is up; the server holds
        // its answer until then.
        synchronized (server()) {
            launchApp();
        }
        waitForScreen(ProgramListActivityV2.class);
        waitForText("Acme Ambassadors");
        waitForText("Acme Insiders");
        // The install is recorded at the first start only.
        assertFalse(StateManager.getIsFirstLoad(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void storedSessionReachesTheFeedAndRefreshesTheSession() {
        signInAsAda();
        host.finishAll();
        Application app = RuntimeEnvironment.getApplication();
        StateManager.setadvocateJson(app, "");

        launchApp();
        waitForScreen(MainActivity.class);
        waitForFeed();
        host.waitFor("the refreshed advocate", () -> StateManager.getadvocateJson(app).contains("Ada Lovelace"));
        assertTrue(server().store().log.contains("GET /api/v1/sessions/" + StateManager.getSessionId(app) + " -> 200"));
    }
}

package com.weldatra.advodroid;

import android.app.Application;

import com.weldatra.advodroid.activity.MainActivity;
import com.weldatra.advodroid.login.programlist.ProgramListActivityV2;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

public class AppStartTest extends AppTestCase {

    @Test
    public void freshInstallReachesTheProgramChoice() {
        launchApp();
        waitForScreen(ProgramListActivityV2.class);
        waitForText("Acme Ambassadors");
        waitForText("Acme Insiders");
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

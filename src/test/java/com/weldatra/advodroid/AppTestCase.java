package com.weldatra.advodroid;

import android.content.Intent;

import com.weldatra.advodroid.activity.LauncherActivity;
import com.weldatra.advodroid.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

/**
 * Each case starts the app as a fresh install against the stand-in server's seed data.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    private static StubServer sServer;
    protected final Host host = new Host();

    @Before
    public void startServer() throws IOException {
        if (sServer == null) {
            sServer = StubServer.start(StubServer.PORT);
        }
        sServer.reset();
    }

    @After
    public void closeActivities() {
        host.finishAll();
    }

    protected StubServer server() {
        return sServer;
    }

    /**
     * Launches the app as the home screen does, from its MAIN/LAUNCHER entry.
     */
    protected void launchApp() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), LauncherActivity.class);
        host.start(intent);
        host.settle();
    }
}

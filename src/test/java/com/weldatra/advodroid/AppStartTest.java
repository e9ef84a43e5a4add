package com.weldatra.advodroid;

import android.app.Activity;
import android.content.Intent;

import com.weldatra.advodroid.activity.LauncherActivity;
import com.weldatra.advodroid.activity.ProgramActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void freshInstallGoesToTheProgramChoice() {
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).create().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(ProgramActivity.class.getName(), next.getComponent().getClassName());
    }
}

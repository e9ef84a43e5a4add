/*
 * Counts activity lifecycle events in static counters, so any code can ask whether an activity is
 * visible and how many activities exist without holding a reference to this handler. Only the
 * create, destroy, start and stop callbacks change state; the other callbacks do nothing.
 */
package com.weldatra.advodroid;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

@TargetApi(14)
public class ActivityLifeCycleHandler implements Application.ActivityLifecycleCallbacks{

    /**
     * Plain static ints shared by every instance; they only ever increase.
     */
    private static int started;
    private static int stopped;
    private static int created;
    private static int destroyed;

    public static boolean isAppInForeground(){
        // True while more starts than stops have been seen, e.g. 3 starts and 2 stops means an
        // activity is still showing.
        return started > stopped;
    }

    public static int getNumberOfRunningActivities(){
        // Created minus destroyed, for example 5 created and 2 destroyed gives 3 activities still
        // alive.
        return created - destroyed;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        created++;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        destroyed++;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        stopped++;
    }
}

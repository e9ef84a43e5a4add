package com.weldatra.advodroid;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part that Robolectric leaves out: it starts the activities and services that the app
 * asks for, keeps the activity stack (pausing what is covered, resuming what is uncovered,
 * destroying what finished) and lets the main thread run while background work completes.
 */
public class Host {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final java.util.Set<ActivityController<? extends Activity>> paused = new java.util.HashSet<>();
    private int startId;

    /**
     * Intents for other apps' activities: the host would hand them to those apps.
     */
    public final List<Intent> otherApps = new ArrayList<>();

    public <T extends Activity> T start(Intent intent) {
        if (intent.getComponent() == null || !intent.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
            android.content.pm.ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (info == null || !info.activityInfo.packageName.equals(RuntimeEnvironment.getApplication().getPackageName())) {
                otherApps.add(intent);
                return null;
            }
            intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            finishAll();
        } else if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().getClass().getName().equals(intent.getComponent().getClassName())) {
                    while (stack.size() > i) {
                        remove(stack.size() - 1);
                    }
                    break;
                }
            }
        }
        if (!stack.isEmpty() && paused.add(stack.get(stack.size() - 1))) {
            stack.get(stack.size() - 1).pause();
        }
        try {
            @SuppressWarnings("unchecked")
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent);
            stack.add(controller);
            controller.setup();
            // The new screen's first frame is drawn, as a device does right away.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(17));
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public List<String> screens() {
        List<String> names = new ArrayList<>();
        for (ActivityController<? extends Activity> controller : stack) {
            names.add(controller.get().getClass().getSimpleName());
        }
        return names;
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T top() {
        return stack.isEmpty() ? null : (T) stack.get(stack.size() - 1).get();
    }

    /**
     * One turn of the host: runs what is due on the main thread, hands started services their
     * intents, starts requested activities and clears finished ones away.
     */
    public void settle() {
        // The main thread's clock moves on with each turn, so that delayed work comes due.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            startService(intent);
        }
        boolean changed = false;
        for (ActivityController<? extends Activity> controller : new ArrayList<>(stack)) {
            while ((intent = shadowOf(controller.get()).getNextStartedActivity()) != null) {
                start(intent);
                changed = true;
            }
        }
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            start(intent);
            changed = true;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i);
            if (controller.get().isFinishing()) {
                remove(i);
                changed = true;
            }
        }
        if (changed && !stack.isEmpty() && paused.remove(stack.get(stack.size() - 1))) {
            stack.get(stack.size() - 1).resume();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void startService(Intent intent) {
        if (intent.getComponent() == null) {
            android.content.pm.ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveService(intent, 0);
            if (info == null) {
                System.out.println("Host: no service for " + intent);
                return;
            }
            intent.setClassName(info.serviceInfo.packageName, info.serviceInfo.name);
        }
        try {
            @SuppressWarnings("unchecked")
            Class<Service> type = (Class<Service>) Class.forName(intent.getComponent().getClassName());
            Robolectric.buildService(type, intent).create().startCommand(0, ++startId);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Lets the app run until the condition holds, for at most 15 seconds.
     */
    public void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            settle();
            try {
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(20);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
        fail("Timed out waiting for " + what);
    }

    public void finishAll() {
        while (!stack.isEmpty()) {
            remove(stack.size() - 1);
        }
    }

    private void remove(int index) {
        ActivityController<? extends Activity> controller = stack.remove(index);
        if (!paused.remove(controller)) {
            controller.pause();
        }
        controller.stop().destroy();
    }
}

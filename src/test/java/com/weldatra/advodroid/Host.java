package com.weldatra.advodroid;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part that Robolectric leaves out: it starts the activities and services that the app
 * asks for, keeps the activity stack (pausing what is covered, resuming what is uncovered,
 * destroying what finished, handing results back), and lets the main thread run while background
 * work completes. Activities of other apps are not run: their intents are kept in otherApps.
 */
public class Host {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final Set<ActivityController<? extends Activity>> paused = new HashSet<>();
    private final Map<Object, Request> forResult = new HashMap<>();
    public final List<Intent> otherApps = new ArrayList<>();
    private java.util.function.Consumer<Activity> screenListener;
    private int startId;

    /**
     * Called with each screen of the app as it is first drawn.
     */
    public void setScreenListener(java.util.function.Consumer<Activity> listener) {
        screenListener = listener;
    }

    private static class Request {
        final Activity caller;
        final int requestCode;

        Request(Activity caller, int requestCode) {
            this.caller = caller;
            this.requestCode = requestCode;
        }
    }

    public <T extends Activity> T start(Intent intent) {
        return start(intent, null, -1);
    }

    private <T extends Activity> T start(Intent intent, Activity caller, int requestCode) {
        String ours = RuntimeEnvironment.getApplication().getPackageName();
        if (intent.getComponent() == null || !intent.getComponent().getPackageName().equals(ours)) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (info == null || !info.activityInfo.packageName.equals(ours)) {
                otherApps.add(intent);
                if (requestCode >= 0) {
                    forResult.put(intent, new Request(caller, requestCode));
                }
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
        if (!stack.isEmpty()) {
            leave();
        }
        try {
            @SuppressWarnings("unchecked")
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent);
            stack.add(controller);
            if (requestCode >= 0) {
                forResult.put(controller, new Request(caller, requestCode));
            }
            controller.setup();
            // The new screen's first frame is drawn, as a device does right away.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
            if (screenListener != null && !controller.get().isFinishing()) {
                screenListener.accept(controller.get());
            }
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Another app's answer to a request the app started for a result.
     */
    public void answer(Intent request, int resultCode, Intent data) {
        Request r = forResult.remove(request);
        shadowOf(r.caller).callOnActivityResult(r.requestCode, resultCode, data);
        settle();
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
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            startService(intent);
        }
        // Robolectric keeps the started activities newest first, with their request codes alongside.
        List<Intent> intents = new ArrayList<>();
        List<Integer> codes = new ArrayList<>();
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            Activity top = top();
            ShadowActivity.IntentForResult request = top == null ? null : shadowOf(top).getNextStartedActivityForResult();
            intents.add(0, intent);
            codes.add(0, request == null ? -1 : request.requestCode);
        }
        boolean changed = !intents.isEmpty();
        for (int i = 0; i < intents.size(); i++) {
            start(intents.get(i), (Activity) top(), codes.get(i));
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i);
            if (controller.get().isFinishing()) {
                Request request = forResult.remove(controller);
                remove(i);
                if (request != null && !request.caller.isDestroyed()) {
                    shadowOf(request.caller).callOnActivityResult(request.requestCode,
                            shadowOf(controller.get()).getResultCode(), shadowOf(controller.get()).getResultIntent());
                }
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
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveService(intent, 0);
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

    /**
     * The top screen is paused, as when the user leaves for another app or a new screen covers it.
     */
    public void leave() {
        if (paused.add(stack.get(stack.size() - 1))) {
            stack.get(stack.size() - 1).pause();
        }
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

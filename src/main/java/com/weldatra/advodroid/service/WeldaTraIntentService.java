package com.weldatra.advodroid.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.weldatra.advodroid.StateManager;
import com.weldatra.advodroid.model.Advocate;
import com.weldatra.advodroid.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * This intent service is used for background jobs. Pass the action in the intent
 * to specify what runnable to run.
 */
public class WeldaTraIntentService extends IntentService {

    /**
     * One shared runnable instance per action, so its fields are reused between runs, which
     * happen one at a time on the service's worker thread.
     */
    private static final Map<String, ServiceRunnable> actionRunnableMap;
    static {
        actionRunnableMap = new HashMap<>();
        actionRunnableMap.put("com.weldatra.get_session", new GetSessionRunnable());
        actionRunnableMap.put("com.weldatra.get_feed", new GetChannelFeedRunnable());
        actionRunnableMap.put("com.weldatra.update_feed_engagement", new UpdateFeedEngagementRunnable());
    }

    public WeldaTraIntentService() {
        super("WeldaTraIntentService");
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        final String action = intent.getAction();
        // If there is no action, don't do anything!
        if (action != null) {
            // Runs here on the service's worker thread, so the service stays alive until the job
            // finishes and jobs run one after another.
            // An action missing from the map gives null here and then a NullPointerException.
            ServiceRunnable runnable = actionRunnableMap.get(action);
            runnable.run(this, intent);
        }
    }

    abstract public static class ServiceRunnable {
        protected String sessionId;
        protected String programId;
        protected Advocate advocate;
        public abstract void run(Context context, Intent intent);

        /**
         * Must be called at the start of run. It loads the session, program and advocate that
         * subclasses read.
         */
        protected void initPreferences(Context context) {

            sessionId = StateManager.getSessionId(context);
            programId = StateManager.getCurrentProgramId(context);

            String advocateJson = StateManager.getadvocateJson(context);
            advocate = JsonUtil.parseJSON(advocateJson, Advocate.class);
        }
    }

}

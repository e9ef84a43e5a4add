/*
 * Refreshes the stored session and advocate from the admin service. Dependencies are injected
 * through the application component when the job runs. On success the first linked advocate and
 * the first session's id are saved, and errors go to the listener's default server-error handling.
 */
package com.weldatra.advodroid.service;

import android.content.Context;
import android.content.Intent;

import com.android.volley.Response;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.StateManager;
import com.weldatra.advodroid.api.base.ApiErrorListener;
import com.weldatra.advodroid.api.base.ApiErrorResponse;
import com.weldatra.advodroid.api.services.AdminService;
import com.weldatra.advodroid.model.SessionResponse;
import com.weldatra.advodroid.util.JsonUtil;

import javax.inject.Inject;

public class GetSessionRunnable extends WeldaTraIntentService.ServiceRunnable {

    @Inject
    AdminService mAdminService;

    @Override
    public void run(final Context context, Intent intent) {
        // Must run before the request, because mAdminService stays null until the component fills
        // it.
        WeldaTraApplication.get(WeldaTraApplication.getInstance()).component().inject(this);
        mAdminService.getSessionData(StateManager.getSessionId(context),
            new Response.Listener<SessionResponse>() {
                @Override
                public void onResponse(SessionResponse responseObject) {
                    if (responseObject != null) {
                        // Stores the first linked advocate as JSON and then replaces the stored
                        // session id with the first returned session's id.
                        StateManager.setadvocateJson(WeldaTraApplication.getInstance(), JsonUtil.objToString(responseObject.getLinked().getAdvocates().get(0)));
                        StateManager.setSessionId(WeldaTraApplication.getInstance(), responseObject.getSessions().get(0).getSessionId());
                    }
                }
            },
            new ApiErrorListener() {
                @Override
                protected void handleServerError(ApiErrorResponse errorResponse) {
                    super.handleServerError(errorResponse);
                }
            });
    }
}

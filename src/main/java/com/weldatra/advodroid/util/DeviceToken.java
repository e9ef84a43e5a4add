/*
 * Registers this device for push notifications with the backend for the current program. init
 * needs a stored session id and a device token; when no token is stored yet, one is fetched from
 * the GCM InstanceID service and saved in StateManager. With both present it sends one
 * registration request holding the package name, token, platform string and current program id. On
 * success it records the registration flag in StateManager. The AdminService comes from the
 * application's Dagger component during construction, so the application instance must already
 * exist.
 */
package com.weldatra.advodroid.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Response;
import com.google.android.gms.iid.InstanceID;
import com.weldatra.advodroid.R;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.StateManager;
import com.weldatra.advodroid.api.base.ApiErrorListener;
import com.weldatra.advodroid.api.base.ApiErrorResponse;
import com.weldatra.advodroid.api.services.AdminService;
import com.weldatra.advodroid.model.PushNotificationRequestResponse;

import javax.inject.Inject;

public class DeviceToken {
    private static final String TAG = LogUtils.getTag(DeviceToken.class);

    @Inject
    transient AdminService mAdminService;
    private Context mContext;

    public DeviceToken(Context context) {
        mContext = context;
        WeldaTraApplication.get(WeldaTraApplication.getInstance()).component().inject(this);
    }

    public void init() {

        // The session check comes first, so without a session no token fetch is attempted.
        if (TextUtils.isEmpty(getSessionId(mContext)) || !hasDeviceToken(mContext)) {
            Log.e(TAG, "Cannot register token with Mojo without a sessionId/deviceId");
        } else {
            registeredTokenWithMojo(mContext);
        }
    }

    /**
     * Returns true when a token is already stored or the fetch completed without an exception; the
     * fetch is a blocking call.
     */
    private boolean hasDeviceToken(Context context) {
        String deviceToken = StateManager.getDeviceToken(context);
        boolean deviceRegistered = true;
        if (TextUtils.isEmpty(deviceToken)) {
            try {
                InstanceID instanceID = InstanceID.getInstance(context);
                deviceToken = instanceID.getToken(context.getString(R.string.gcm_project_number), "GCM", null);
                StateManager.setDeviceToken(context, deviceToken);
            } catch (Exception e) {
                deviceRegistered = false;
                Log.e(TAG, "Cannot retrieve device token from GCM");
            }
        }

        return deviceRegistered;
    }

    private void registeredTokenWithMojo(final Context context) {
        String sessionId = getSessionId(context);
        // The token is read back from StateManager, relying on hasDeviceToken having stored it.
        String deviceToken = StateManager.getDeviceToken(context);
        PushNotificationRequestResponse request = new PushNotificationRequestResponse();
        request.addPushNotificationDevice(new PushNotificationRequestResponse.PushNotificationDevice(
                context.getPackageName(),
                deviceToken,
                context.getString(R.string.platform),
                StateManager.getCurrentProgramId(context)));

        mAdminService.registerPushNotificationDevices(
                sessionId,
                request,
                new Response.Listener<PushNotificationRequestResponse>() {
                    @Override
                    public void onResponse(PushNotificationRequestResponse responseObject) {
                        // Uses the field context; when called from init it is the same object as
                        // the parameter.
                        StateManager.setRegisteredPushNotification(mContext, true);
                    }
                },
                new ApiErrorListener() {
                    @Override
                    protected void handleServerError(ApiErrorResponse errorResponse) {
                        super.handleServerError(errorResponse);
                        Log.e(TAG, "Failed to register token with Mojo");
                    }
                });
    }

    private static String getSessionId(Context context) {
        return StateManager.getSessionId(context);
    }
}

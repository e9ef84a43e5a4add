/*
 * Sorts Volley failures into no-network, timeout and server-error cases and routes each to an
 * overridable handler. Any failure that is not already an ApiErrorResponse is wrapped as one
 * first. handleNoNetwork and handleTimeOut do nothing here and are meant to be overridden. The
 * default server-error handling logs codes above 300 and sends a local unauthorized broadcast for
 * 401 and 403.
 */
package com.weldatra.advodroid.api.base;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.weldatra.advodroid.R;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.util.LogUtils;

public class ApiErrorListener implements Response.ErrorListener {
    private static final String TAG = LogUtils.getTag(ApiErrorListener.class);

    @Override
    public void onErrorResponse(VolleyError error) {

        if (error instanceof NoConnectionError) {
            // The connectivity checks run first, so these failures get the fixed codes 1000 and
            // 1001 rather than any HTTP status.
            handleNoNetwork(new ApiErrorResponse(error.getMessage(), 1000));
        } else if (error instanceof TimeoutError) {
            handleTimeOut(new ApiErrorResponse(error.getMessage(), 1001));
        } else if (error instanceof ApiErrorResponse) {
            ApiErrorResponse errorResponse = (ApiErrorResponse) error;
            handleServerError(errorResponse);
        } else if (error.networkResponse != null) {
            ApiErrorResponse response = new ApiErrorResponse(
                    error.getMessage(),
                    error.networkResponse.statusCode
            );
            handleServerError(response);

            if (error instanceof TimeoutError || error instanceof ServerError || error.networkResponse.statusCode == 404) {
                Log.e(TAG, "Cannot handle this error");
            }
        } else {
            // No network response, so there is no HTTP status to report.
            handleServerError(new ApiErrorResponse(error.getMessage(), 0));
        }
    }

    protected void handleNoNetwork(ApiErrorResponse error) {
    }

    protected void handleTimeOut(ApiErrorResponse error) {
    }

    protected void handleServerError(ApiErrorResponse errorResponse) {
        // A code of exactly 300 is not logged, while 404 or 500, for example, is.
        if (errorResponse.errorCode > 300) {
            Log.d(TAG, "api_errors, response code " + errorResponse.errorCode + ", reason " + errorResponse.endpointUrl);
        }

        if (errorResponse.errorCode == 401 || errorResponse.errorCode == 403) {
            // Both 401 and 403 send the same member_unauthorized text to any local receiver
            // registered for the unauthorized-request action.
            sendMessage(WeldaTraApplication.getInstance(), WeldaTraApplication.getInstance().getString(R.string.member_unauthorized));
        }
    }

    /**
     * The broadcast stays within this app's process, and the text travels in the "message" extra.
     */
    private static void sendMessage(Context context, String message) {
        Intent intent = new Intent(context.getString(R.string.action_unauthorized_api_request));
        intent.putExtra("message", message);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}

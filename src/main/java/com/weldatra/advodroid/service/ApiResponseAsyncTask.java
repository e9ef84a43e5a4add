/*
 * Base background task that checks its string result for an error body and then runs one of two
 * subclass callbacks on the UI thread. The activity is held weakly, so once it is collected or
 * finishing neither callback runs.
 */
package com.weldatra.advodroid.service;

import android.app.Activity;
import android.os.AsyncTask;

import com.weldatra.advodroid.model.ErrorResponse;
import com.weldatra.advodroid.util.JsonUtil;
import com.weldatra.advodroid.util.Util;

import java.lang.ref.WeakReference;

public abstract class ApiResponseAsyncTask extends AsyncTask<Void, Void, String> {
    private final WeakReference<Activity> weakReference;

    public ApiResponseAsyncTask(Activity activity) {
        this.weakReference = new WeakReference<>(activity);
    }

    @Override
    protected void onPostExecute(String response) {
        // Skips both callbacks when the activity is gone or finishing, so subclass code never runs
        // against a closing screen.
        if(weakReference.get() != null && !weakReference.get().isFinishing() ) {
            if(response != null) {
                ErrorResponse eResponse = JsonUtil.parseJSON(response, ErrorResponse.class);
                // A body that does not parse as an error, or that parses with no errors list,
                // counts as valid and is passed on unchanged.
                if (eResponse == null || eResponse.getErrors() == null) {
                    onValidResponse(response);
                } else {
                    Util.handleErrorResponse(weakReference.get(), eResponse);
                    onInvalidResponse(eResponse);
                }
            } else {
                // A null result, such as one with no response body, is reported as invalid with no
                // error object.
                onInvalidResponse(null);
            }
        }
    }

    protected abstract void onInvalidResponse(ErrorResponse eResponse);

    protected abstract void onValidResponse(String validResponse);

}

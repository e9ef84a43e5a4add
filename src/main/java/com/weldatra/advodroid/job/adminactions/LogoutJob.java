/*
 * Queues a persistent, network-requiring, high-priority job that asks the admin service to log out
 * the session token it was built with. The service is injected only when the job runs. A
 * successful reply only writes a debug log line. Errors go to an ApiErrorListener subclass with no
 * overrides.
 */
package com.weldatra.advodroid.job.adminactions;

import android.util.Log;

import com.android.volley.Response;
import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.base.ApiErrorListener;
import com.weldatra.advodroid.api.services.AdminService;
import com.weldatra.advodroid.job.Priority;
import com.weldatra.advodroid.util.LogUtils;

import javax.inject.Inject;

public class LogoutJob extends Job {

    private static final String LOG_TAG = LogUtils.getTag(LogoutJob.class);

    @Inject
    transient AdminService mAdminService;

    private String mSessionId;


    public LogoutJob(String sessionToken) {
        // All logout jobs share one group, so the queue runs them one after another in the order
        // they were added.
        super(new Params(Priority.HIGH).requireNetwork().persist().groupBy("admin_logout_action"));

        this.mSessionId = sessionToken;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() {

        // The service field is transient and is not kept when the job is persisted, so it is
        // filled here on every run.
        WeldaTraApplication.get(WeldaTraApplication.getInstance()).component().inject(this);

        mAdminService.logout(mSessionId, new Response.Listener<String>() {
            @Override
            public void onResponse(String responseObject) {
                Log.d(LOG_TAG, "Deleted token");
            }
        }, new ApiErrorListener() { });
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return null;
    }
}

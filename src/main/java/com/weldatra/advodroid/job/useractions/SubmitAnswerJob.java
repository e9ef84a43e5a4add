/*
 * Sends the user's answers to the server as a high-priority job that neither requires network nor
 * persists. The action type picks the service: "submit_onboarding" goes to the authentication
 * service and any other type to the user action service. A "dismiss" job also deletes the feed
 * item from the feed store when it is queued. Success posts UpdateFeedEvent(true) for onboarding
 * and UpdateFeedEvent(false) otherwise. A server error posts a FAILURE SubmitAnswerEvent only for
 * "submit_onboarding" and "submit"; other types post nothing.
 */
package com.weldatra.advodroid.job.useractions;

import com.android.volley.Response;
import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.weldatra.advodroid.ApplicationConstants;
import com.weldatra.advodroid.R;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.base.ApiErrorListener;
import com.weldatra.advodroid.api.base.ApiErrorResponse;
import com.weldatra.advodroid.api.services.AuthenticationService;
import com.weldatra.advodroid.api.services.UserActionService;
import com.weldatra.advodroid.events.SubmitAnswerEvent;
import com.weldatra.advodroid.events.UpdateFeedEvent;
import com.weldatra.advodroid.job.Priority;
import com.weldatra.advodroid.provider.FeedWithNewContentIndicatorDAO;
import com.weldatra.advodroid.util.LogUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class SubmitAnswerJob extends Job {

    private static final String LOG_TAG = LogUtils.getTag(SubmitAnswerJob.class);
    /**
     * Answers as a prebuilt string, handed to the service as is.
     */
    private String mResponses;
    /**
     * Selects both the service call and the error reporting; it is matched by exact,
     * case-sensitive string equality.
     */
    private String mActionType;

    @Inject
    transient UserActionService mUserActionService;

    @Inject
    transient AuthenticationService mAuthenticationService;

    private String mSessionId;
    private String mFeedId;


    public SubmitAnswerJob(String sessionId, String feedId, String responses, String actionType) {
        // Without persist() the job is kept only in memory, and without requireNetwork() it may
        // run while offline.
        super(new Params(Priority.HIGH).groupBy("submit_answer_action"));
        mSessionId = sessionId;
        mFeedId = feedId;
        mResponses = responses;
        mActionType = actionType;
    }

    /**
     * The dismissed item is removed locally when the job is queued, before the server call, and is
     * not restored if that call fails.
     */
    @Override
    public void onAdded() {
        //clear the db entry in feed database if there is an entry
        if(StringUtils.equals(mActionType, "dismiss"))
            updateContentDB();
    }

    @Override
    public void onRun() {

        // Both services are filled here on every run.
        WeldaTraApplication.get(WeldaTraApplication.getInstance()).component().inject(this);

        if (StringUtils.equals("submit_onboarding", mActionType)) {
            mAuthenticationService.submitOnboardingResponses(mSessionId, mResponses, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String responseObject) {
                            EventBus.getDefault().post(new UpdateFeedEvent(true));
                        }
                    },
                    new ApiErrorListener() {
                        @Override
                        protected void handleServerError(ApiErrorResponse errorResponse) {
                            super.handleServerError(errorResponse);
                            if (StringUtils.equals(mActionType, "submit_onboarding")) {
                                // Maps question id to message: each detail of the first error
                                // gives its own message if not blank, else that error's title. For
                                // example, details q1 "Required" and q2 "" with title "Invalid"
                                // give q1 Required and q2 Invalid.
                                Map<String, String> errorMap = new HashMap<>();
                                String error;
                                if (errorResponse.hasErrors()) {
                                    // Only the first error's details are read. If a question id
                                    // appears twice, the later message replaces the earlier one.
                                    for (ApiErrorResponse.Detail errorDetails : errorResponse.getErrors().get(0).getDetail()) {
                                        if (StringUtils.isNotBlank(errorDetails.getMessage()))
                                            error = errorDetails.getMessage();
                                        else
                                           error = errorResponse.getErrors().get(0).getTitle();
                                        errorMap.put(errorDetails.getQuestionId(), error);
                                    }

                                }
                                // The general message is empty when errors came back and is the
                                // api_404_error string when none did, in which case the map is
                                // empty.
                                EventBus.getDefault().post(new SubmitAnswerEvent(mFeedId, ApplicationConstants.Status.FAILURE, mActionType,
                                        errorResponse.hasErrors() ? "" : WeldaTraApplication.getInstance()
                                                .getResources().getString(R.string.api_404_error), errorMap));
                            }
                        }
                    }
            );
        }
        else {
            mUserActionService.submitResponses(mSessionId, mResponses,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String responseObject) {
                            EventBus.getDefault().post(new UpdateFeedEvent(false));
                        }
                    }, new ApiErrorListener() {
                        @Override
                        protected void handleServerError(ApiErrorResponse errorResponse) {
                            super.handleServerError(errorResponse);
                            // For any other non-onboarding type, such as "dismiss", a server error
                            // goes only to the base listener.
                            if (StringUtils.equals(mActionType, "submit")) {
                                String error;
                                // The first error's title is reported, falling back to the
                                // api_404_error string; no per-question map is sent.
                                if (errorResponse.hasErrors())
                                   error = errorResponse.getErrors().get(0).getTitle();
                                else
                                    error = WeldaTraApplication.getInstance().getResources().getString(R.string.api_404_error);
                                EventBus.getDefault().post(new SubmitAnswerEvent(mFeedId, ApplicationConstants.Status.FAILURE, mActionType, error, null));
                            }
                        }
                    });
        }
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return null;
    }

    /*
    Clear the db entry in feed database if present
     */
    private void updateContentDB() {
        // Deletes by feed id; onAdded calls this only for "dismiss".
        FeedWithNewContentIndicatorDAO.deleteFeedItem(WeldaTraApplication.getInstance(), mFeedId);
    }
}

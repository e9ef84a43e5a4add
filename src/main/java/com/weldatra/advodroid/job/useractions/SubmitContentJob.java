/*
 * Queues an upload of the user's post to the server and reports the outcome on the EventBus. The
 * constructor stores every value the job needs, because the queue can persist the job and run it
 * later once a network is available. onRun first checks that either the photo file still exists or
 * a link is set. It then injects the service, encodes the description and calls submitContent. The
 * response listener deletes the photo file, tracks a metric and posts SUCCESS; the server-error
 * listener tracks a metric and posts FAILURE, each event carrying the stored values plus a status.
 */
package com.weldatra.advodroid.job.useractions;

import android.net.Uri;
import android.util.Log;

import com.android.volley.Response;
import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.base.ApiErrorListener;
import com.weldatra.advodroid.api.base.ApiErrorResponse;
import com.weldatra.advodroid.api.services.UserActionService;
import com.weldatra.advodroid.events.SubmitContentEvent;
import com.weldatra.advodroid.job.Priority;
import com.weldatra.advodroid.util.BehaviorAnalytics;
import com.weldatra.advodroid.util.LogUtils;
import com.weldatra.advodroid.util.Util;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * Job class to handle submitting advocate content to the server
 */

public class SubmitContentJob extends Job {
    private static final String LOG_TAG = LogUtils.getTag(SubmitContentJob.class);
    /**
     * Transient, so it is left out when the queue persists the job; it is null until the inject
     * call in onRun fills it.
     */
    @Inject
    transient UserActionService mUserActionService;

    private List<String> mChannelIds;
    private String mTitle;
    private String mDescription;
    private String mPhotoUri;
    private String mLinkThumbNail;
    private String mLinkUri;
    private String mCurrentChannelProgramId;
    private String mSessionId;

    public SubmitContentJob(List<String> channelIds, String title, String description, String linkUri, String linkThumbNail,
                            String photoUri, String currentChannelProgramId, String sessionId) {
        // HIGH priority, runs only with a network, kept across app restarts through persist, and
        // jobs in the submit_content_action group run one after another rather than in parallel.
        super(new Params(Priority.HIGH).requireNetwork().persist().groupBy("submit_content_action"));
        mChannelIds = channelIds;
        mTitle = title;
        // The job keeps what the user typed, so a Retry from its SubmitContentEvent sends the
        // same text again; it is URL-encoded only for the request.
        mDescription = description;

        mPhotoUri = photoUri;
        mLinkUri = linkUri;
        mLinkThumbNail = linkThumbNail;
        mCurrentChannelProgramId = currentChannelProgramId;
        mSessionId = sessionId;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() {
        File file = new File(mPhotoUri);
        // With no file at the photo path and a blank link there is nothing to send, so the job
        // only posts IMAGE_DELETED_ONDEVICE and makes no request; a file or a link alone is enough
        // for the upload to go ahead.
        if (!file.exists() && !StringUtils.isNotBlank(mLinkUri)) {
            EventBus.getDefault().post(new SubmitContentEvent(mChannelIds, mTitle, mDescription, mLinkUri, mLinkThumbNail,
                    mPhotoUri, mCurrentChannelProgramId, mSessionId, SubmitContentEvent.Status.IMAGE_DELETED_ONDEVICE));
        }else {
            // Injection happens here, not in the constructor, because the transient service is not
            // restored with a persisted job.
            WeldaTraApplication.get(WeldaTraApplication.getInstance()).component().inject(this);
            String description = mDescription;
            if (StringUtils.isNotEmpty(mDescription)) {
                try {
                    // For example, a description of "a b&c" is sent as "a+b%26c"; an empty or null
                    // description skips encoding and is passed through as it is.
                    description = URLEncoder.encode(mDescription, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    // On failure the raw text is sent unencoded.
                    Log.e(LOG_TAG, "Url encode failed" + mDescription);
                }
            }
            // The outcome of the request is handled only in the two listeners below.
            mUserActionService.submitContent(mSessionId, mCurrentChannelProgramId,
                    mTitle, description, mChannelIds, Uri.parse(mPhotoUri), mLinkUri, mLinkThumbNail, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // Delete temp file once it is uploaded successfully
                            deleteFile();
                            trackSubmitPostSuccessMetric();
                            EventBus.getDefault().post(new SubmitContentEvent(mChannelIds, mTitle, mDescription, mLinkUri, mLinkThumbNail,
                                    mPhotoUri, mCurrentChannelProgramId, mSessionId, SubmitContentEvent.Status.SUCCESS));
                        }
                    }, new ApiErrorListener() {
                        @Override
                        protected void handleServerError(ApiErrorResponse errorResponse) {
                            super.handleServerError(errorResponse);
                            // Only handleServerError is overridden, so other failures handled by
                            // ApiErrorListener post no SubmitContentEvent from this job.
                            trackSubmitPostErrorlMetric();
                            EventBus.getDefault().post(new SubmitContentEvent(mChannelIds, mTitle, mDescription, mLinkUri, mLinkThumbNail,
                                    mPhotoUri, mCurrentChannelProgramId, mSessionId, SubmitContentEvent.Status.FAILURE));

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

    private void deleteFile() {
        // Parses the stored path back into a Uri for Util.deleteFile; it runs only after a
        // successful response, so a failed upload keeps the file for another attempt.
        Util.deleteFile(Uri.parse(mPhotoUri));
    }

    private void trackSubmitPostSuccessMetric() {
        BehaviorAnalytics.Builder b = BehaviorAnalytics.builder(WeldaTraApplication.getInstance());
        b.build().track("ADV:Submit:success");
    }

    private void trackSubmitPostErrorlMetric() {
        BehaviorAnalytics.Builder b = BehaviorAnalytics.builder(WeldaTraApplication.getInstance());
        b.build().track("ADV:Submit:error");
    }
}

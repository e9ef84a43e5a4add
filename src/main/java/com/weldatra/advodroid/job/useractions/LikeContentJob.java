/*
 * Likes or unlikes a feed item in a channel program as a persistent, network-requiring,
 * high-priority job. When queued, it writes the caller-supplied feed JSON into the feed store
 * under the feed id, so the local copy shows the change before the server replies. onRun picks
 * likeContent or deletelikeContent from the like flag, both with the action name "like". Each
 * outcome posts a LikeContentEvent with the feed id, SUCCESS or FAILURE, the position and LIKE or
 * UNLIKE. A failure only posts that event; this job does not revert the stored feed item.
 */
package com.weldatra.advodroid.job.useractions;

import com.android.volley.Response;
import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.weldatra.advodroid.ApplicationConstants;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.base.ApiErrorListener;
import com.weldatra.advodroid.api.base.ApiErrorResponse;
import com.weldatra.advodroid.api.services.UserActionService;
import com.weldatra.advodroid.events.LikeContentEvent;
import com.weldatra.advodroid.job.Priority;
import com.weldatra.advodroid.provider.FeedWithNewContentIndicatorDAO;
import com.weldatra.advodroid.util.LogUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class LikeContentJob extends Job {

    private final static String LOG_TAG = LogUtils.getTag(LikeContentJob.class);

    /**
     * True sends a like, false removes it; it also picks the LikeType on every event this job
     * posts.
     */
    private boolean mLike;

    private int mPosition;

    @Inject
    transient UserActionService mUserActionService;
    private String mSessionId;
    private String mFeedId;
    private String mCurrentChannelProgramId;
    /**
     * Feed item JSON as the caller already changed it; it is written to the store as given.
     */
    private String mFeed;


    public LikeContentJob(String currentChannelProgramId, String sessionId, String feedId, boolean likeStatus,
                          String feed) {
        // Like jobs share one group, so repeated like and unlike taps reach the server in the
        // order they were queued.
        super(new Params(Priority.HIGH).requireNetwork().persist().groupBy("content_like_action"));

        mCurrentChannelProgramId = currentChannelProgramId;
        mLike = likeStatus;
        mSessionId = sessionId;
        mFeedId = feedId;
        mFeed = feed;
    }

    @Override
    public void onAdded() {
        //update feed database
        updateLikeContentDB();
    }

    @Override
    public void onRun() {

        // The service field is transient and is not restored with a persisted job, so it is
        // injected on every run.
        WeldaTraApplication.get(WeldaTraApplication.getInstance()).component().inject(this);

        // For example, likeStatus true calls likeContent and reports LikeType.LIKE; false calls
        // deletelikeContent and reports UNLIKE, with "like" as the action name either way.
        if (mLike) {
            mUserActionService.likeContent(mSessionId, mFeedId, mCurrentChannelProgramId, "like",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String responseObject) {
                            // The response body is ignored; any successful reply counts as
                            // SUCCESS.
                            EventBus.getDefault().post(new LikeContentEvent(mFeedId, ApplicationConstants.Status.SUCCESS, mPosition,
                                    ApplicationConstants.LikeType.LIKE));
                        }
                    }, new ApiErrorListener() {
                        @Override
                        protected void handleServerError(ApiErrorResponse errorResponse) {
                            // The base listener handles the error first, then FAILURE is posted so
                            // listeners learn the like did not reach the server.
                            super.handleServerError(errorResponse);
                            EventBus.getDefault().post(new LikeContentEvent(mFeedId, ApplicationConstants.Status.FAILURE, mPosition,
                                    ApplicationConstants.LikeType.LIKE));
                        }
                    });
        }
        else {
            // An unlike uses a separate delete call with the same session, feed id, program id and
            // action name.
            mUserActionService.deletelikeContent(mSessionId, mFeedId, mCurrentChannelProgramId, "like",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String responseObject) {
                            EventBus.getDefault().post(new LikeContentEvent(mFeedId, ApplicationConstants.Status.SUCCESS, mPosition,
                                    ApplicationConstants.LikeType.UNLIKE));
                        }
                    }, new ApiErrorListener() {
                        @Override
                        protected void handleServerError(ApiErrorResponse errorResponse) {
                            super.handleServerError(errorResponse);
                            EventBus.getDefault().post(new LikeContentEvent(mFeedId, ApplicationConstants.Status.FAILURE, mPosition,
                                    ApplicationConstants.LikeType.UNLIKE));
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

    /**
     * Stores mFeed under mFeedId; this is called only from onAdded, when the job is queued.
     */
    private void updateLikeContentDB() {
        FeedWithNewContentIndicatorDAO.updateFeedItem(WeldaTraApplication.getInstance(), mFeedId, mFeed);
    }
}

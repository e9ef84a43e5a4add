/*
 * Tells the user action service that a feed item was viewed in a channel, as a persistent,
 * network-requiring, high-priority job. The job keeps the session, feed id, channel id and the
 * feed item as a JSON string. On a successful reply it parses that JSON, marks the item viewed and
 * posts an UpdateFeedItemEvent with the re-serialized item on the default EventBus. A server error
 * posts nothing.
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
import com.weldatra.advodroid.api.model.FeedResponse;
import com.weldatra.advodroid.api.services.UserActionService;
import com.weldatra.advodroid.events.UpdateFeedItemEvent;
import com.weldatra.advodroid.job.Priority;
import com.weldatra.advodroid.util.JsonUtil;
import com.weldatra.advodroid.util.LogUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class ContentViewedJob extends Job {

    private static final String LOG_TAG = LogUtils.getTag(ContentViewedJob.class);

    private String mCurrentChannelId;

    @Inject
    transient UserActionService mUserActionService;
    private String mSessionId;
    private String mFeedId;
    /**
     * The feed item is held as JSON text and is parsed only when the server confirms the view.
     */
    private String mFeed;

    public ContentViewedJob(String currentChannelId, String sessionId, String feedId, String feed) {
        // All content-viewed jobs share one group, so the queue sends them one at a time in the
        // order added.
        super(new Params(Priority.HIGH).requireNetwork().persist().groupBy("content_viewed_job"));

        mCurrentChannelId = currentChannelId;
        mSessionId = sessionId;
        mFeedId = feedId;
        mFeed = feed;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() {

        // The service field is transient and is not restored with a persisted job, so it is
        // injected here on every run.
        WeldaTraApplication.get(WeldaTraApplication.getInstance()).component().inject(this);

        mUserActionService.contentViewed(mSessionId, mFeedId, mCurrentChannelId, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // The flag is set on a fresh parse of the stored JSON, so mFeed itself keeps its
                // old value; only the posted copy is marked viewed.
                FeedResponse.Feed feedItem = JsonUtil.parseJSON(mFeed, FeedResponse.Feed.class);
                feedItem.getAttributes().setIsViewed(true);
                EventBus.getDefault().post(new UpdateFeedItemEvent(ApplicationConstants.UpdateEventType.CONTENT_VIEWED,
                        JsonUtil.objToString(feedItem), true));
            }
        }, new ApiErrorListener() {
                    // This override does not call super, so a server error neither posts an event
                    // nor touches the feed item.
                    @Override
                    protected void handleServerError(ApiErrorResponse errorResponse) {

                    }
                }
        );
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return null;
    }
}

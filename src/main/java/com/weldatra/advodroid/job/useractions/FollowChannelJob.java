/*
 * Follows or unfollows a content channel program for the user as a persistent, network-requiring,
 * high-priority job. The local value is written first and set back if the server reports an error.
 * When the job is added, the follow status in the content channel store is set to the requested
 * value. onRun then sends a membership body holding one program membership with that following
 * flag. Success posts UpdateFeedEvent(false). A server error writes the opposite value back to the
 * store, then posts the same event.
 */
package com.weldatra.advodroid.job.useractions;

import com.android.volley.Response;
import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.base.ApiErrorListener;
import com.weldatra.advodroid.api.base.ApiErrorResponse;
import com.weldatra.advodroid.api.model.ContentChannelMembership;
import com.weldatra.advodroid.api.model.ContentChannelProgramMembership;
import com.weldatra.advodroid.api.model.ProgramMembershipRequestResponse;
import com.weldatra.advodroid.api.services.UserActionService;
import com.weldatra.advodroid.events.UpdateFeedEvent;
import com.weldatra.advodroid.job.Priority;
import com.weldatra.advodroid.provider.ContentChannelDAO;
import com.weldatra.advodroid.util.LogUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class FollowChannelJob extends Job {

    private static final String LOG_TAG = LogUtils.getTag(FollowChannelJob.class);

    /**
     * True to follow, false to unfollow; the error path writes its negation to undo the write made
     * in onAdded.
     */
    private boolean mFollowChannel;

    @Inject
    transient UserActionService mUserActionService;
    private String mSessionId;
    private String mProgramMembershipId;
    private String mCurrentChannelProgramId;


    public FollowChannelJob(String channelProgramId, String sessionId, String membershipId, boolean followChannel) {
        // Follow jobs share one group, so a follow quickly followed by an unfollow are sent in the
        // order they were queued.
        super(new Params(Priority.HIGH).requireNetwork().persist().groupBy("follow_channel_action"));

        mCurrentChannelProgramId = channelProgramId;
        mFollowChannel = followChannel;
        mSessionId = sessionId;
        mProgramMembershipId = membershipId;
    }

    /**
     * Runs when the job enters the queue, so the store shows the new status before the server has
     * answered.
     */
    @Override
    public void onAdded() {
        //update content channels database if followed/Unfollowed
        updateChannelMembership(mFollowChannel);
    }

    @Override
    public void onRun() {

        WeldaTraApplication.get(WeldaTraApplication.getInstance()).component().inject(this);

        // The request body wraps a single program membership, and only its following flag is set
        // here.
        ContentChannelMembership channelMembership = new ContentChannelMembership();
        ContentChannelProgramMembership programMembership = new ContentChannelProgramMembership();
        programMembership.setFollowing(mFollowChannel);
        channelMembership.getContent_channels_program_memberships().add(programMembership);

        mUserActionService.followChannel(mSessionId, mProgramMembershipId, mCurrentChannelProgramId, channelMembership, new Response.Listener<ProgramMembershipRequestResponse>() {

                    @Override
                    public void onResponse(ProgramMembershipRequestResponse responseObject) {
                        EventBus.getDefault().post(new UpdateFeedEvent(false));
                    }
                }, new ApiErrorListener() {
                    @Override
                    protected void handleServerError(ApiErrorResponse errorResponse) {
                        super.handleServerError(errorResponse);
                        // Undoes the write from onAdded; for example, a follow (true) that fails
                        // writes false back for this channel program.
                        updateChannelMembership(!mFollowChannel);
                        EventBus.getDefault().post(new UpdateFeedEvent(false));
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

    /*
    Method to update membership status
     */
    private void updateChannelMembership(boolean channelMembership) {
        ContentChannelDAO.setFollowStatus(WeldaTraApplication.getInstance(), mCurrentChannelProgramId, channelMembership);
    }


}

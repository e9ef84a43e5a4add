/*
 * Sends a program membership change to the server from the job queue and refreshes the feed
 * afterwards. When the job is added with action type dismiss, the feed item is removed from the
 * local database at once, before any network call. onRun injects the admin service and sends the
 * stored request. On success the returned highlight count and membership status are saved through
 * StateManager. Both a success and a server error post UpdateFeedEvent(true), so the feed is
 * reloaded either way.
 */
package com.weldatra.advodroid.job.useractions;

import com.android.volley.Response;
import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.StateManager;
import com.weldatra.advodroid.api.base.ApiErrorListener;
import com.weldatra.advodroid.api.base.ApiErrorResponse;
import com.weldatra.advodroid.api.model.ProgramMembershipRequestResponse;
import com.weldatra.advodroid.api.services.AdminService;
import com.weldatra.advodroid.events.UpdateFeedEvent;
import com.weldatra.advodroid.job.Priority;
import com.weldatra.advodroid.provider.FeedWithNewContentIndicatorDAO;
import com.weldatra.advodroid.util.LogUtils;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class UpdateProgramMemberShipJob extends Job {
    private static final String LOG_TAG = LogUtils.getTag(UpdateProgramMemberShipJob.class);
    private String mRequest;
    private String mSessionId;
    private String mCurrentProgramMembershipId;
    private String mActionType;
    private String mFeedId;
    /**
     * Transient, so it is not persisted with the job; it is set only by the inject call in onRun.
     */
    @Inject
    transient AdminService mAdminService;

    public UpdateProgramMemberShipJob(String sessionId, String feedId, String actionType, String request, String currentProgramMembershipId) {
        // MID priority, needs a network, persisted, and run one at a time with other jobs in the
        // update_program_membership_action group.
        super(new Params(Priority.MID).requireNetwork().persist().groupBy("update_program_membership_action"));
        mSessionId = sessionId;
        mFeedId = feedId;
        mRequest = request;
        mCurrentProgramMembershipId = currentProgramMembershipId;
        mActionType = actionType;
    }

    @Override
    public void onAdded() {
        // Any other action type, or a null one, leaves the local feed untouched;
        // StringUtils.equals compares null without throwing.
        if (StringUtils.equals(mActionType, "dismiss")) {
            updateContentDB();
        }
    }

    @Override
    public void onRun() {
        WeldaTraApplication.get(WeldaTraApplication.getInstance()).component().inject(this);
        // Send the program membership update to the server
        mAdminService.putProgramMembership(mSessionId, mCurrentProgramMembershipId, mRequest,
                new Response.Listener<ProgramMembershipRequestResponse>() {

                    @Override
                    public void onResponse(ProgramMembershipRequestResponse responseObject) {
                        // A null body still refreshes the feed below but leaves the stored count
                        // and status as they were.
                        if (responseObject != null) {
                            // Update unviewed highlights
                            StateManager.setUnviewedHighlightCount(WeldaTraApplication.getInstance(),
                                    responseObject.getUnviewedHightlightCounter());
                            // Update the programMembership status
                            StateManager.setProgramMembershipStatus(WeldaTraApplication.getInstance(),
                                    responseObject.getProgramMembershipStatus());
                        }
                        EventBus.getDefault().post(new UpdateFeedEvent(true));
                    }
                }, new ApiErrorListener() {
                    @Override
                    protected void handleServerError(ApiErrorResponse errorResponse) {
                        super.handleServerError(errorResponse);
                        // The feed is reloaded from the server, which still holds the item that
                        // onAdded removed.
                        EventBus.getDefault().post(new UpdateFeedEvent(true));
                    }
                });
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return null;
    }

    private void updateContentDB() {
        // Removes the row keyed by the stored feed id; it runs in onAdded, so it happens even if
        // the later request fails.
        FeedWithNewContentIndicatorDAO.deleteFeedItem(WeldaTraApplication.getInstance(), mFeedId);
    }
}

/*
 * Base for feed screens. It ties loader lifetime to onStart/onStop through the abstract
 * attachLoader/detachLoader, and holds the feeds list and swipe-refresh view that subclasses fill
 * and clear. It also offers a background live-feed request and a pull-to-refresh entry point.
 * Subclasses supply the channel id and the feed accessors that fragments call.
 */
package com.weldatra.advodroid.activity;

import android.app.Dialog;
import android.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;

import com.weldatra.advodroid.StateManager;
import com.weldatra.advodroid.api.model.FeedResponse;
import com.weldatra.advodroid.model.ErrorResponse;
import com.weldatra.advodroid.service.ApiResponseAsyncTask;
import com.weldatra.advodroid.util.ApiServiceUtil;
import com.weldatra.advodroid.util.Util;

import java.util.List;

public abstract class FeedSuperActivity extends SuperActivity {

    /**
     * Null until a subclass's first load fills it; ChannelFeedActivity treats null and empty
     * differently.
     */
    protected List<FeedResponse.Feed> feeds = null;
    /**
     * Non-null only while a pull-to-refresh is running; it also blocks a second concurrent pull.
     */
    protected SwipeRefreshLayout swipeContainer;
    private Dialog copyDialog;

    @Override
    protected void onStop() {
        // Dismissed before stopping so the dialog window is not left attached to a stopped
        // activity.
        if (copyDialog != null && copyDialog.isShowing()) {
            copyDialog.dismiss();
            copyDialog = null;
        }
        super.onStop();
        // detachLoader runs after super.onStop, so no cursor is delivered while the activity is
        // stopped.
        detachLoader();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restarts the loader on every start, so the feed is queried again whenever the screen
        // returns to view.
        attachLoader();
    }

    protected abstract void attachLoader();

    protected abstract void detachLoader();

    public abstract List<FeedResponse.Feed> getFeeds(final Fragment fragment);
    public abstract boolean hasFeeds(final Fragment fragment);
    public abstract boolean isLoaderFinished(final Fragment fragment);

    public abstract String getChannelId();

    public interface FetchCallback {
        void onLiveFeedFetched(final String jsonResponse);
        void onLiveFeedFailed(ErrorResponse errorResponse);
    }

    /**
     * callback must be non-null; the valid and invalid response hooks call it without a check.
     */
    public void fetchLiveFeed(final boolean featureContent, final boolean recommend, final String maxId, final FetchCallback callback) {
        new ApiResponseAsyncTask(FeedSuperActivity.this) {
            @Override
            protected void onValidResponse(String result) {
                callback.onLiveFeedFetched(result);
            }

            @Override
            protected void onInvalidResponse(ErrorResponse errorResponse) {
                callback.onLiveFeedFailed(errorResponse);
            }

            @Override
            protected String doInBackground(Void... params) {
                String result = null;
                // A finishing activity skips the network call, and the task is left with a null
                // result.
                if (!FeedSuperActivity.this.isFinishing()) {
                    // Requests a page of "20" items, passed as text, using the channel id chosen
                    // by getChannelIdForLiveFeed.
                    result = ApiServiceUtil.getFeedResponse(FeedSuperActivity.this, sessionId,
                            programId, maxId, null,
                            getChannelIdForLiveFeed(recommend), featureContent, "20",
                            recommend);
                }
                return result;
            }
        }.execute();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void pullDownRefresh(SwipeRefreshLayout feedSwipeContainer, String channelId, boolean shuffle) {
        // Ignores a pull while one is already running; onLoadFinished or the failure branch below
        // resets the guard.
        if (swipeContainer == null) {
            swipeContainer = feedSwipeContainer;
            detachLoader();
            attachLoader();
            // If no fetch was started, the spinner is stopped at once so the user is not left
            // waiting and the next pull is accepted.
            if (!Util.fetchFeedFromServer(this, null, null, channelId, shuffle, true, true)) {
                if (swipeContainer!=null) {
                    swipeContainer.setRefreshing(false);
                    swipeContainer = null;
                }
            }
        }
    }

    private String getChannelIdForLiveFeed(boolean recommend){
        String result = "";
        // Returns "" for recommended content, a null/""/"0" id, or the home channel id. With the
        // home id "3": id "7" returns "7", and id "3" returns "".
        if(!recommend && getChannelId()!=null && !"".equals(getChannelId()) && !"0".equals(getChannelId()) &&
                !getChannelId().equals(StateManager.getHomeChannelId(getApplication()))){
            result = getChannelId();
        }

        return result;
    }

}

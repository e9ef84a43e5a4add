/*
 * Explore tab screen. onCreateView injects the job manager, inflates the bound layout and wires a
 * vertical list with dividers, a snapping smooth scroller and the channel adapter. It also sets up
 * pull-to-refresh, which delegates to the host activity. Each onResume reloads the channels
 * through onLoadFinished, sorts them by name and swaps them into the adapter. On a follow button
 * click, onFollowButtonClicked flips the channel's follow flag, logs a metric, animates the button
 * and queues a background job carrying the new state.
 */
package com.weldatra.advodroid.explore.fragments;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Fragment;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.nshmura.snappysmoothscroller.LinearLayoutScrollVectorDetector;
import com.nshmura.snappysmoothscroller.SnappySmoothScroller;
import com.weldatra.advodroid.R;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.StateManager;
import com.weldatra.advodroid.activity.FeedSuperActivity;
import com.weldatra.advodroid.databinding.ExploreFragmentViewModel;
import com.weldatra.advodroid.explore.ChannelExploreAdapter;
import com.weldatra.advodroid.explore.cards.datamodels.ExploreChannelCardModel;
import com.weldatra.advodroid.job.ApiJobManager;
import com.weldatra.advodroid.job.useractions.FollowChannelJob;
import com.weldatra.advodroid.model.ContentChannel;
import com.weldatra.advodroid.util.BehaviorAnalytics;
import com.weldatra.advodroid.util.LogUtils;
import com.weldatra.advodroid.util.Util;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

public class ExploreFragment extends Fragment {

    private static final String TAG = LogUtils.getTag(ExploreFragment.class);
    protected ExploreFragmentViewModel mViewBinder;

    /**
     * Null until inject(this) runs in onCreateView; a follow click needs it set.
     */
    @Inject
    ApiJobManager mApiJobManager;

    protected ChannelExploreAdapter mFeedAdapter;
    protected DividerItemDecoration mDividerDecorator;
    private LinearLayoutManager mLinearLayoutManager;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection happens before anything else, so mApiJobManager is ready before any row can be
        // clicked.
        WeldaTraApplication.get(getActivity()).component().inject(this);

        mViewBinder = DataBindingUtil.inflate(inflater, R.layout.explore_fragment, container, false);
        View view = mViewBinder.getRoot();

        // The fragment itself is the handler that the adapter sets into every row binding.
        mFeedAdapter = new ChannelExploreAdapter(this);

        mDividerDecorator = new DividerItemDecoration(mViewBinder.exploreFeed.getContext(), DividerItemDecoration.VERTICAL);
        mDividerDecorator.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.feed_divider));

        // Overrides smoothScrollToPosition so that scrolls started through the list, such as
        // moveToFirst, use a snapping scroller.
        mLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                SnappySmoothScroller smoothScroller = new SnappySmoothScroller.Builder()
                        .setPosition(position)
                        .setScrollVectorDetector(new LinearLayoutScrollVectorDetector(this))
                        .build(recyclerView.getContext());
                startSmoothScroll(smoothScroller);
            }
        };
        mViewBinder.exploreFeed.addItemDecoration(mDividerDecorator);
        mViewBinder.exploreFeed.setLayoutManager(mLinearLayoutManager);
        mViewBinder.exploreFeed.setAdapter(mFeedAdapter);

        mViewBinder.swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The host activity must be a FeedSuperActivity, or this cast throws when the user
                // pulls to refresh.
                FeedSuperActivity navActivity = (FeedSuperActivity) getActivity();
                navActivity.pullDownRefresh(mViewBinder.swipeContainer, null, false);
            }
        });
        mViewBinder.swipeContainer.setColorSchemeResources(R.color.actionbar_tab_text);
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The list is rebuilt from the stored channels every time the fragment resumes.
        onLoadFinished();

    }

    public void onLoadFinished(){
        // A null result leaves both the adapter contents and the view state unchanged.
        List<ContentChannel> channels = Util.getExploreTabChannels(getActivity());

        if (channels != null) {
            Collections.sort(channels, new Comparator<ContentChannel>() {
                @Override
                public int compare(ContentChannel lhs, ContentChannel rhs) {
                    // String.compareTo is case-sensitive, so "Zeta" sorts before "alpha"; a
                    // channel with a null name would throw here.
                    return lhs.getName().compareTo(rhs.getName());
                }
            });
            // Show the content state
            mViewBinder.multiState.setViewState(0);
            mFeedAdapter.swapChannelList(channels);
        }
    }

    public void moveToFirst(){
        mViewBinder.exploreFeed.smoothScrollToPosition(0);
    }


    public void onFollowButtonClicked(View view, ExploreChannelCardModel viewModel){

        // The new state is derived from the channel's own flag, not from the card model's follow
        // status.
        boolean targetFollowChannelStatus = !viewModel.getContentChannel().getIsFollowingChannel();
        trackFollowChannelMetric(viewModel.getContentChannel().getName(), targetFollowChannelStatus);
        // The channel is updated before the job is built, so the job below reads and sends the new
        // state.
        viewModel.getContentChannel().setFollowingChannel(targetFollowChannelStatus);
        setFollowChannelUi((Button)view, viewModel, targetFollowChannelStatus);
        mApiJobManager.addJobInBackground(new FollowChannelJob(viewModel.getContentChannel().getId(), StateManager.getSessionId(WeldaTraApplication.getInstance()), StateManager.getCurrentProgramMembershipId(WeldaTraApplication.getInstance()), viewModel.getContentChannel().getIsFollowingChannel()));
    }

    private void setFollowChannelUi(final Button followButton, final ExploreChannelCardModel viewModel, final boolean isFollowing) {
        AnimatorSet animatorSet = new AnimatorSet();

        // Two 250 ms scale steps on the X axis, played one after the other, last about half a
        // second in all.
        final ObjectAnimator followScale0 = ObjectAnimator.ofFloat(followButton, View.SCALE_X, 1f, 1.25f).setDuration(250);
        final ObjectAnimator followScale1 = ObjectAnimator.ofFloat(followButton, View.SCALE_X, 1.2f, 1f).setDuration(250);
        animatorSet.playSequentially(followScale0, followScale1);

        animatorSet.start();

        // The listener is attached after start(), but followScale1 only begins once followScale0
        // finishes, so its start callback still fires.
        followScale1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // The button background switches when the second step begins, at the widest point
                // of the pulse.
                if(isFollowing){
                    followButton.setBackgroundColor(WeldaTraApplication.getInstance().getResources().getColor(R.color.follow_button));
                }else{
                    followButton.setBackgroundResource(R.drawable.transparent_button);
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The card model's follow status, and with it the property notification, changes
                // only once the animation ends.
                viewModel.setFollowStatus(isFollowing);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * Logs a follow or unfollow event for the named channel.
     */
    private void trackFollowChannelMetric(String channelName, boolean follow){
        BehaviorAnalytics.Builder followChannelMetric = BehaviorAnalytics.builder(WeldaTraApplication.getInstance());
        followChannelMetric.put("channel_name", channelName);
        // The event name follows the target state: true logs follow, false logs unfollow.
        followChannelMetric.build().track(follow ? "ADV:ExploreChannel:follow" : "ADV:ExploreChannel:unfollow");
    }
}

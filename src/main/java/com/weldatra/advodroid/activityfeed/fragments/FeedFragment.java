/*
 * Shows a channel's activity feed in a RecyclerView backed by ActivityFeedAdapter, filling it from
 * the hosting FeedSuperActivity and appending further pages as the user scrolls to the end.
 * EventBus handlers, registered in onCreate and removed in onDestroy, keep card models in step
 * with cache changes, feed item updates and failed like or answer submissions. Card actions (like,
 * open, share, overflow menu) first change the local model or throttle state, then queue
 * background jobs or start activities. Opening, sharing or using the overflow menu on a card
 * records its id in CacheManager, so the next reload can scroll back to it. The host activity must
 * be a FeedSuperActivity, because channel id, feeds and fetching are all reached through casts to
 * it.
 */
package com.weldatra.advodroid.activityfeed.fragments;

import android.app.Fragment;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nshmura.snappysmoothscroller.LinearLayoutScrollVectorDetector;
import com.nshmura.snappysmoothscroller.SnappySmoothScroller;
import com.weldatra.advodroid.ApplicationConstants;
import com.weldatra.advodroid.R;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.StateManager;
import com.weldatra.advodroid.activity.ChannelFeedActivity;
import com.weldatra.advodroid.activity.FeedSuperActivity;
import com.weldatra.advodroid.activity.MainActivity;
import com.weldatra.advodroid.activityfeed.ActivityFeedAdapter;
import com.weldatra.advodroid.activityfeed.DisplayFeedItemHelper;
import com.weldatra.advodroid.activityfeed.cards.datamodelInitializers.ArticleCardModelInitializer;
import com.weldatra.advodroid.activityfeed.cards.datamodels.ArticleCardModel;
import com.weldatra.advodroid.activityfeed.cards.datamodels.ArticleCardPortraitModel;
import com.weldatra.advodroid.activityfeed.cards.datamodels.OnboardingQuestionsCardDataModel;
import com.weldatra.advodroid.activityfeed.cards.datamodels.QuestionDropDownCardModel;
import com.weldatra.advodroid.activityfeed.cards.datamodels.QuestionTextAnswerCardModel;
import com.weldatra.advodroid.activityfeed.cards.datamodels.VideoCardModel;
import com.weldatra.advodroid.activityfeed.cards.datamodels.base.BaseCardModel;
import com.weldatra.advodroid.activityfeed.cards.datamodels.base.BaseQuestionCardModel;
import com.weldatra.advodroid.adapter.recycler.utils.PaginationScrollListener;
import com.weldatra.advodroid.api.model.FeedResponse;
import com.weldatra.advodroid.cache.Cache;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.customviews.LikeButton;
import com.weldatra.advodroid.databinding.FeedFragmentViewModel;
import com.weldatra.advodroid.deeplinking.DeepLinkingActivity;
import com.weldatra.advodroid.events.CacheUpdatedEvent;
import com.weldatra.advodroid.events.LikeContentEvent;
import com.weldatra.advodroid.events.SubmitAnswerEvent;
import com.weldatra.advodroid.events.UpdateFeedEvent;
import com.weldatra.advodroid.events.UpdateFeedItemEvent;
import com.weldatra.advodroid.job.ApiJobManager;
import com.weldatra.advodroid.job.useractions.ContentViewedJob;
import com.weldatra.advodroid.job.useractions.LikeContentJob;
import com.weldatra.advodroid.model.ErrorResponse;
import com.weldatra.advodroid.provider.ContentChannelDAO;
import com.weldatra.advodroid.provider.FeedWithNewContentIndicatorDAO;
import com.weldatra.advodroid.ui.common.ShareIntentBlankActivity;
import com.weldatra.advodroid.util.BehaviorAnalytics;
import com.weldatra.advodroid.util.EventQueue;
import com.weldatra.advodroid.util.JsonUtil;
import com.weldatra.advodroid.util.LogUtils;
import com.weldatra.advodroid.util.UIUtil;
import com.weldatra.advodroid.util.Util;
import com.weldatra.advodroid.util.feed.FeedModelDiffUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeedFragment extends Fragment {

    private static final String TAG = LogUtils.getTag(FeedFragment.class);
    @Inject ApiJobManager mApiJobManager;
    protected FeedFragmentViewModel mViewBinder;
    protected ActivityFeedAdapter mFeedAdapter;
    @Inject CacheManager mCacheManager;
    @Inject EventQueue mEventQueue;
    protected DividerItemDecoration mDividerDecorator;
    private boolean mShowFeatured;
    private String contentChannelId;
    private boolean mShowAttributionDefault;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Set before a page request in loadNextItems and cleared in each callback outcome;
     * PaginationScrollListener reads it through isLoading() so it does not ask for another page
     * while one is pending.
     */
    private boolean isLoading = false;

    /**
     * Maps adapter positions to whether that card was opened since the last onResume, so a second
     * tap on the same card is ignored; the entry is removed again if the card could not be
     * displayed.
     */
    private Map<Integer, Boolean> clickMap = new HashMap<>();

    @Subscribe
    public void onEvent(CacheUpdatedEvent cacheUpdatedEvent) {
        // Only changes in the channel cache rebind the whole list; events from other cache
        // managers are ignored here.
        if (cacheUpdatedEvent.getmManagerType() == Cache.CacheManagers.CHANNEL_CACHE_MANAGER) {
            notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onEvent(UpdateFeedEvent updatedEvent) {
        // Runs on the posting thread (the default thread mode) and hands the refetch for the
        // event's channel and syncPrograms flag to Util, so the list itself is refreshed later
        // through onLoadFinished.
        Util.fetchFeedFromServer(WeldaTraApplication.getInstance(), null, null, updatedEvent.getChannelId(), false, false, updatedEvent.getsyncPrograms());
    }

    /**
     * Delivered on the main thread because it replaces adapter items and calls notifyItemChanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateFeedItemEvent feedItemEvent) {
        FeedResponse.Feed sourceFeedItem = JsonUtil.parseJSON(feedItemEvent.getFeedItemJson(), FeedResponse.Feed.class);
        // The incoming item is matched by id; -1 means this fragment's list does not contain it,
        // so nothing happens.
        int position = mFeedAdapter.getFeedItemPositionFromId(sourceFeedItem.getId());
        if (position != -1) {
            Object model = mFeedAdapter.getItem(position);
            if (model != null) {
                FeedResponse.Feed targetFeedItem = ((ArticleCardModel)model).getFeedItem();

                // When the diff util reports a change, the card is rebuilt with the same kind of
                // model: portrait and video models each use their own initializer and anything
                // else becomes a plain article card.
                if (FeedModelDiffUtil.shouldUpdateModel(targetFeedItem, sourceFeedItem)) {
                    ArticleCardModel newModel = null;
                    if (model instanceof ArticleCardPortraitModel) {
                        newModel = ArticleCardModelInitializer.initializePortraitArticleCard(sourceFeedItem);
                    } else if (model instanceof VideoCardModel) {
                        newModel = ArticleCardModelInitializer.initializeVideoCard(sourceFeedItem);
                    } else {
                        newModel = ArticleCardModelInitializer.initializeArticleCard(sourceFeedItem);
                    }
                    if (newModel != null) {
                        // Removing and re-adding at the same index keeps the card's place in the
                        // list, and notifyItemChanged rebinds just that row instead of the whole
                        // list.
                        mFeedAdapter.removeItem(position);
                        mFeedAdapter.addItem(position, newModel);
                        mFeedAdapter.notifyItemChanged(position);
                    }
                } else {
                    // The model is kept as is; for a LIKE event that asks for a notify, the
                    // displayed count is refreshed from the feed item's likes first.
                    // onLikeButtonClicked posts with notify false, so its own optimistic change
                    // does not rebind here, while the failure revert below posts with true.
                    if (feedItemEvent.getUpdatEventType() == ApplicationConstants.UpdateEventType.LIKE &&
                            feedItemEvent.getNotifyUpdate()) {
                        ((ArticleCardModel) model).setReactionCounts(((ArticleCardModel)model).mFeedItem.getAttributes().getReactionCounts().getLikes());
                    }

                    if (feedItemEvent.getNotifyUpdate()) {
                        mFeedAdapter.notifyItemChanged(position);
                    }
                }
            }
        }
    }

    @Subscribe
    public void onEvent(LikeContentEvent likeContentEvent) {
        int position = mFeedAdapter.getFeedItemPositionFromId(likeContentEvent.getFeedId());
        if (position != -1) {
            ArticleCardModel model = (ArticleCardModel) mFeedAdapter.getItem(position);
            if (model != null) {
                FeedResponse.Feed feedItem = model.getFeedItem();
                // Only failures are handled, so a successful like keeps the optimistic state set
                // in onLikeButtonClicked. Example: a like moved the count from 4 to 5; on failure
                // it goes back to 4 and isLiked to false.
                if (likeContentEvent.getStatus() == ApplicationConstants.Status.FAILURE) {
                    int likes = feedItem.getAttributes().getReactionCounts().getLikes();
                    //revert the changes
                    if (likeContentEvent.getLikeType() == ApplicationConstants.LikeType.LIKE) {
                        feedItem.getAttributes().getReactionCounts().setLikes(--likes);  //revert like
                        feedItem.getAttributes().setIsLiked(false);
                    } else {    //unlike case (revert unlike to like)
                        feedItem.getAttributes().getReactionCounts().setLikes(++likes);
                        ArrayList<String> likeReactions= new ArrayList<>();
                        likeReactions.add("like");
                        feedItem.getAttributes().setIsLiked(true);
                    }
                    model.setReactionCounts(model.mFeedItem.getAttributes().getReactionCounts().getLikes());
                    mFeedAdapter.notifyItemChanged(position);
                    // The corrected item is broadcast with notify true so every subscriber rebinds
                    // its copy, and it is written to FeedWithNewContentIndicatorDAO so the stored
                    // feed matches.
                    EventBus.getDefault().post(new UpdateFeedItemEvent(ApplicationConstants.UpdateEventType.LIKE, JsonUtil.objToString(feedItem), true));
                    FeedWithNewContentIndicatorDAO.updateFeedItem(WeldaTraApplication.getInstance(), feedItem.getAttributes().getId(), JsonUtil.objToString(feedItem));
                }
            }
        }
    }

    @Subscribe
    public void onEvent(SubmitAnswerEvent submitAnswerEvent) {
        // Only failed submissions change the card; question cards get the error flag and text, and
        // their in-process flag is cleared so the user can submit again.
        if (submitAnswerEvent.getStatus() == ApplicationConstants.Status.FAILURE) {
            int position = mFeedAdapter.getFeedItemPositionFromId(submitAnswerEvent.getFeedId());
            if (position != -1) {
                Object cardModel = mFeedAdapter.getItem(position);
                if (cardModel instanceof QuestionDropDownCardModel || cardModel instanceof QuestionTextAnswerCardModel) {
                    ((BaseQuestionCardModel)cardModel).setSubmissionError(true);
                    ((BaseQuestionCardModel)cardModel).setFailureText(submitAnswerEvent.getFailureText());
                    ((BaseQuestionCardModel)cardModel).setSubmissionInProcess(false);    //reset submission flags

                } else if (cardModel instanceof OnboardingQuestionsCardDataModel) {
                    Map<String, String> errors = submitAnswerEvent.getErrors();
                    // A non-empty error map is shown on the onboarding card, while an empty one is
                    // passed as null.
                    if (errors.size() > 0) {
                        ((OnboardingQuestionsCardDataModel) cardModel).setFailures(errors);
                    } else {
                        ((OnboardingQuestionsCardDataModel) cardModel).setFailures(null);
                    }
                }
            }
        }
    }

    public void onLoadFinished() {
        // Skipped while the activity is finishing, since the view and adapter may already be going
        // away.
        if (!getActivity().isFinishing()) {
            if (((FeedSuperActivity) getActivity()).hasFeeds(this)) {
                Log.d("GetChannelFeedRunnable", "onLoadFinished called");
                List<FeedResponse.Feed> newFeed = ((FeedSuperActivity) getActivity()).getFeeds(this);
                // The list is replaced only when the adapter reports the new feed differs; then
                // the empty view is hidden, the multi-state view is put in state 0 and the list
                // scrolls to the restored card if present, otherwise to the top.
                if (mFeedAdapter.shouldSwapCursor(newFeed)) {
                    mViewBinder.feedEmptyView.setVisibility(View.INVISIBLE);
                    mViewBinder.multiState.setViewState(0);
                    mFeedAdapter.swapFeedItems(newFeed);
                    final int position = mFeedAdapter.getFeedItemPositionFromId(mCacheManager.getRestoreFeedId());
                    if (position != -1) {
                        mViewBinder.feed.scrollToPosition(position);
                    } else {
                        mViewBinder.feed.scrollToPosition(0);
                    }
                } else {
                    // With no swap, the restore id is cleared so a stale id cannot move the list
                    // on a later reload.
                    mCacheManager.setRestoreFeedId(null);
                }
            } else if (((FeedSuperActivity) getActivity()).isLoaderFinished(this)
                    && StateManager.getFetchedFeedServerOnce(getActivity(), TextUtils.isEmpty(getChannelId()) ? "highlight" : getChannelId())) {
                // Reached when the activity holds no feeds; the empty view is shown only after the
                // loader finished and the server was fetched at least once for this channel (a
                // blank channel id is checked under "highlight"), so it does not appear before the
                // first fetch.
                mViewBinder.feedEmptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void notifyDataSetChanged() {
        if (mFeedAdapter != null) {
            mFeedAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing keys in the arguments bundle read as false.
        mShowFeatured = getArguments().getBoolean("show_featured");
        mShowAttributionDefault = getArguments().getBoolean("show_attribution_default");
        contentChannelId = ((FeedSuperActivity) getActivity()).getChannelId();
        WeldaTraApplication.get(getActivity()).component().inject(this);
        // Registered in onCreate and unregistered in onDestroy, so subscriptions last across view
        // recreation for the fragment's whole life.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mViewBinder = DataBindingUtil.inflate(inflater, R.layout.feed_fragment, container, false);
        mViewBinder.getRoot();
        mFeedAdapter = new ActivityFeedAdapter(getChannelId(), this, mViewBinder.feed);
        mDividerDecorator = new DividerItemDecoration(mViewBinder.feed.getContext(), DividerItemDecoration.VERTICAL);
        mDividerDecorator.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.feed_divider));
        // Overrides smooth scrolling so smoothScrollToPosition, used by scrollToFeedTop, runs
        // through a SnappySmoothScroller that snaps the target item into place.
        mLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {

            // Snaps the smooth scroll to the target position
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                SnappySmoothScroller snappySmoothScroller = new SnappySmoothScroller.Builder()
                        .setPosition(position)
                        .setScrollVectorDetector(new LinearLayoutScrollVectorDetector(this))
                        .build(recyclerView.getContext());

                startSmoothScroll(snappySmoothScroller);
            }
        };
        mViewBinder.feed.addItemDecoration(mDividerDecorator);
        mViewBinder.feed.setLayoutManager(mLinearLayoutManager);
        mViewBinder.feed.setAdapter(mFeedAdapter);
        // Computed once when the view is built; true only for HighlightFragment, and passed to
        // pullDownRefresh on each pull.
        final boolean featured = this instanceof HighlightFragment;
        mViewBinder.swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((FeedSuperActivity) getActivity()).pullDownRefresh(mViewBinder.swipeContainer, getChannelId(), featured);
            }
        });
        mViewBinder.swipeContainer.setColorSchemeResources(R.color.actionbar_tab_text);
        // Reaching the end of the list calls loadNextItems, and any user scroll clears the restore
        // id so a manual position wins over a restored one.
        mViewBinder.feed.addOnScrollListener(new PaginationScrollListener(mLinearLayoutManager) {
            @Override
            protected void loadMoreItems() {
                loadNextItems();
            }

            @Override
            public boolean isLoading() {
                return FeedFragment.this.isLoading;
            }

            @Override
            public void isScrolling() {
                //reset restored feed id.
                mCacheManager.setRestoreFeedId(null);
            }
        });

        return mViewBinder.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the screen makes every card clickable again and empties the shared LRU
        // cache filled by the share and overflow handlers.
        clickMap.clear();
        com.weldatra.advodroid.util.Cache.getInstance().getLru().evictAll();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // First fill of the list, done here because the view from onCreateView and the activity
        // both exist by now.
        onLoadFinished();
    }

    /**
     * Optimistic like: the button is toggled and the count changed at once. Example: 7 likes
     * becomes 8 when toggled on or 6 when toggled off. The result is then broadcast without a
     * rebind, and a LikeContentJob is queued; if it fails, the LikeContentEvent handler reverts
     * the change.
     */
    public void onLikeButtonClicked(View likeButton, ArticleCardModel model) {
        ((LikeButton)likeButton).toggleLike();
        boolean favorite = ((LikeButton)likeButton).isliked();
        int likes = model.mFeedItem.getAttributes().getReactionCounts().getLikes();
        if (favorite) { //liked button, favorite = true, unfavorite = false
            model.mFeedItem.getAttributes().getReactionCounts().setLikes(++likes);
            model.mFeedItem.getAttributes().setIsLiked(true);
        } else {
            model.mFeedItem.getAttributes().getReactionCounts().setLikes(--likes);
            model.mFeedItem.getAttributes().setIsLiked(false);
        }
        model.setReactionCounts(model.mFeedItem.getAttributes().getReactionCounts().getLikes());
        EventBus.getDefault().post(new UpdateFeedItemEvent(ApplicationConstants.UpdateEventType.LIKE, JsonUtil.objToString(model.mFeedItem), false));
        mApiJobManager.addJobInBackground(new LikeContentJob(StateManager.getCurrentProgramId(getActivity()), StateManager.getSessionId(getActivity()), model.mFeedItem.getAttributes().getId(), favorite, JsonUtil.objToString(model.mFeedItem)));
    }

    public void onCardClicked(View background, final FeedResponse.Feed feed, int position) {
        UIUtil.hideKeyboard(getActivity());

        // Guards run in order: network, EventQueue throttle for card clicks, then the per-position
        // click map; any one of them can end the call before anything is recorded.
        if (!Util.isConnectedToNetwork(getActivity(), true, false)) {
            //return if network connection is not there and cannot proceed.
            return;
        }
        if (!mEventQueue.trigger(EventQueue.CARD_CLICK)) {
            return;
        }

        if (clickMap.containsKey(position) && clickMap.get(position)) {
            return;
        } else {
            clickMap.put(position, true);
        }
        //save the entry.
        mCacheManager.setRestoreFeedId(feed.getAttributes().getId());

        // Tab name for analytics comes from the host activity type; other hosts leave it empty.
        String currentTab = "";
        if (getActivity() instanceof MainActivity) {
            currentTab = ((MainActivity) getActivity()).getCurrentTabNameForBehaviorAnalytics();
        } else if (getActivity() instanceof ChannelFeedActivity) {
            currentTab = "EXPLORE";
        } else if (getActivity() instanceof DeepLinkingActivity) {
            currentTab = "DEEPLINK_VIEW";
        }
        // The background image is saved to a path only when it is visible, and that path is put on
        // the feed item before it is displayed.
        if (background.getVisibility() == View.VISIBLE) {
            String backgroundBitmapName = Util.setBackgroundImagePath(getActivity(), (ImageView) background);
            feed.getAttributes().setBackgroundImageUri(backgroundBitmapName);
        }

        // If the item cannot be displayed, the position is unblocked for another tap; on success a
        // view metric is always tracked, but a ContentViewedJob is queued only the first time the
        // item is viewed.
        if (!DisplayFeedItemHelper.displayFeedContent(getActivity(), currentTab, position, feed, getChannelId(), feed.getIsCurrentlyFeatured())) {
            clickMap.remove(position);
        } else {
            trackCardViewMetrics(feed.getAttributes().getIsCurrentlyFeatured(), feed.getAttributes().getIsViewed(), feed.getId(), feed.getFeedItemId(), ((FeedSuperActivity) getActivity()).getChannelId());
            if (!feed.getAttributes().getIsViewed()) {
                mApiJobManager.addJobInBackground(new ContentViewedJob(StateManager.getCurrentProgramId(getActivity()), StateManager.getSessionId(getActivity()), feed.getId(), JsonUtil.objToString(feed)));
            }
        }
    }

    public void trackCardViewMetrics(final boolean isFeatured, boolean viewed, String contentId, String feedItemId, String channelId) {
        BehaviorAnalytics.Builder cardViewMetric = BehaviorAnalytics.builder(WeldaTraApplication.getInstance());
        cardViewMetric.put("featured", isFeatured);
        // featured is sent as a boolean while already_viewed is sent as 1 or 0.
        cardViewMetric.put("already_viewed", (viewed ? 1 : 0));
        cardViewMetric.put("content_id", contentId);
        cardViewMetric.put("feed_item_id", feedItemId);
        cardViewMetric.put("content_channel_id", channelId);
        cardViewMetric.build().track("ADV:ContentCard:view");
    }

    public void removeItemFromFeed(String itemId) {
        mFeedAdapter.removeItem(itemId);
    }

    public void onOverFlowMenuClicked(View view, FeedResponse.Feed feedItem, ImageView background) {
        // Throttled like the other card actions, but with no network check, unlike onShareClicked
        // and onCardClicked.
        if (!mEventQueue.trigger(EventQueue.CARD_CLICK)) {
            return;
        }
        String backgroundBitmapName = Util.setBackgroundImagePath(getActivity(), background);
        feedItem.setBackgroundImageUri(backgroundBitmapName);
        // The item is cached under its attributes id in the shared LRU, while the launched screen
        // gets the feed id, the channel id captured in onCreate and the overflow menu type.
        com.weldatra.advodroid.util.Cache.getInstance().getLru().put(feedItem.getAttributes().getId(), feedItem);
        Intent intentLaunch = ShareIntentBlankActivity.makeIntent(getActivity(), feedItem.getId(), contentChannelId, ApplicationConstants.BottomSheetDialogType.OVERFLOW_MENU);
        com.weldatra.advodroid.util.Cache.getInstance().getLru().put(feedItem.getAttributes().getId(), feedItem);
        mCacheManager.setRestoreFeedId(feedItem.getAttributes().getId());
        startActivity(intentLaunch);
    }

    public void onShareClicked(ImageView background, FeedResponse.Feed feedItem) {
        if (!Util.isConnectedToNetwork(getActivity(), true, false)) {
            //return if network connection is not there and cannot proceed.
            return;
        }

        if (!mEventQueue.trigger(EventQueue.CARD_CLICK)) {
            return;
        }
        // Same flow as the overflow menu but with a network check first and the share drawer type;
        // the restore id lets the feed scroll back to this card afterward.
        String backgroundBitmapName = Util.setBackgroundImagePath(getActivity(), background);
        feedItem.setBackgroundImageUri(backgroundBitmapName);
        Intent intentLaunch = ShareIntentBlankActivity.makeIntent(getActivity(), feedItem.getId(), contentChannelId, ApplicationConstants.BottomSheetDialogType.SHARE_DRAWER);
        com.weldatra.advodroid.util.Cache.getInstance().getLru().put(feedItem.getAttributes().getId(), feedItem);
        mCacheManager.setRestoreFeedId(feedItem.getAttributes().getId());
        startActivity(intentLaunch);
    }

    public void setTopFeedId() {
        FeedResponse.Feed feedItem = mFeedAdapter.getTopFeedItem();
        // Only a valid top item is recorded; its id is stored as the channel's last viewed feed id
        // and also set on the item itself.
        if (feedItem != null && feedItem.isValidFeedObject()) {
            String topFeedItemId = feedItem.getId();
            // An empty or null channel id is stored under "0".
            String channel = TextUtils.isEmpty(getChannelId()) ? "0" : getChannelId();
            ContentChannelDAO.setLastViewedFeedId(getActivity(), channel, topFeedItemId);
            feedItem.setLastViewedFeedItemId(topFeedItemId);
        }
    }

    public void scrollToFeedTop() {
        LinearLayoutManager manager = (LinearLayoutManager)mViewBinder.feed.getLayoutManager();
        int position = manager.findFirstCompletelyVisibleItemPosition();
        // Far from the top the list jumps at once; near it the snappy smooth scroll runs. Example:
        // first fully visible item 25 jumps, 4 animates, and -1 (none fully visible) also
        // animates.
        if (position > 10) {
            mViewBinder.feed.scrollToPosition(0);
        } else {
            mViewBinder.feed.smoothScrollToPosition(0);
        }
    }

    public void loadNextItems() {
        //load only if at least 20 items are there
        if (mFeedAdapter.getItemCount() >= 20)  {
            isLoading = true;
            String feedId = ((BaseCardModel)mFeedAdapter.getItem(mFeedAdapter.getItemCount() - 1)).getCardId();
            mFeedAdapter.addLoadingFooter();
            ((FeedSuperActivity) getActivity()).fetchLiveFeed((this instanceof HighlightFragment), getPersonalizedFlag(), feedId, new FeedSuperActivity.FetchCallback() {
                @Override
                public void onLiveFeedFetched(String response) {
                    // A response that arrives after the activity is gone or finishing is dropped
                    // without touching the adapter.
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    FeedResponse feeds = JsonUtil.parseJSON(response, FeedResponse.class);
                    // An unparseable or invalid response is handled like a failure: loading ends
                    // and the footer is removed, with no items added.
                    if (feeds == null || !feeds.isValidFeedResponse()) {
                        isLoading = false;
                        mFeedAdapter.removeLoadingFooter();
                        return;
                    }
                    isLoading = false;
                    mFeedAdapter.removeLoadingFooter();
                    mFeedAdapter.addFeedItems(feeds.getFeedItems());
                }

                @Override
                public void onLiveFeedFailed(ErrorResponse errorResponse) {
                    isLoading = false;
                    mFeedAdapter.removeLoadingFooter();
                }
            });
        }
    }

    /**
     * Read from the activity on each call, unlike contentChannelId, which is captured once in
     * onCreate.
     */
    protected String getChannelId() {
        return ((FeedSuperActivity) getActivity()).getChannelId();
    }

    private boolean getPersonalizedFlag() {
        // if highlight return false
        // if channel id is null return false
        // if channel id == home channel return true
        return !((this instanceof HighlightFragment) || (getChannelId() == null) || !(getChannelId().equals(StateManager.getHomeChannelId(getActivity()))));
    }
}

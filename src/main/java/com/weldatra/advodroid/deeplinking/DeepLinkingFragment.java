/*
 * Fetches one feed item by the id in its arguments and shows it as a card in the list inherited
 * from FeedFragment. onCreateView injects the service, disables swipe refresh, registers the error
 * layout as view state 1, and then calls fetchFeedItemData. The success callback stores the
 * response and calls setupFeedAdapter, which maps items to card models and swaps them into the
 * adapter. Server errors switch to state 1, and a missing network shows the offline dialog.
 */
package com.weldatra.advodroid.deeplinking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.android.volley.Response;
import com.weldatra.advodroid.R;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.StateManager;
import com.weldatra.advodroid.activityfeed.cards.datamodelInitializers.ArticleCardModelInitializer;
import com.weldatra.advodroid.activityfeed.cards.datamodels.ArticleCardModel;
import com.weldatra.advodroid.activityfeed.fragments.FeedFragment;
import com.weldatra.advodroid.api.base.ApiErrorListener;
import com.weldatra.advodroid.api.base.ApiErrorResponse;
import com.weldatra.advodroid.api.model.FeedResponse;
import com.weldatra.advodroid.api.services.FeedActivityService;
import com.weldatra.advodroid.util.ApiUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class DeepLinkingFragment extends FeedFragment {

    /**
     * Filled by the component injection in onCreateView, so it stays null until the view is
     * created.
     */
    @Inject
    FeedActivityService mFeedActivityService;
    /**
     * Holds the last response that arrived while the activity was still alive. It is set only from
     * the fetch callback.
     */
    private FeedResponse mFeedResponse;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLoadFinished() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        final WeldaTraApplication application = WeldaTraApplication.get(WeldaTraApplication.getInstance());

        // Must run before fetchFeedItemData, which dereferences mFeedActivityService.
        application.component().inject(this);
        // Pull-to-refresh is off because nothing here would reload the item.
        mViewBinder.swipeContainer.setEnabled(false);
        // State 1 is the error state
        mViewBinder.multiState.setViewForState(R.layout.multi_state_error_view, 1);

        mViewBinder.feed.removeItemDecoration(mDividerDecorator);
        fetchFeedItemData();

        return mViewBinder.getRoot();
    }

    void setupFeedAdapter() {

        // Null until the first successful response, in which case the adapter is left untouched.
        if (mFeedResponse != null) {
            List<FeedResponse.Feed> feed = mFeedResponse.getFeedItems();
            List<Object> feedObjects = new ArrayList<>();

            // Iterate over feed items
            for (FeedResponse.Feed item : feed) {

                ArticleCardModel itemModel = null;
                //  Use the type of the object to determine which card model to build
                if (item.getType().equals("content")) {
                    // Items of other types, or content items whose orientation is neither
                    // "landscape" nor "portrait", leave itemModel null and are skipped.
                    if (item.getAttributes().getImageOrientation().equals("landscape")) {
                        itemModel = ArticleCardModelInitializer.initializeArticleCard(item);
                    } else if (item.getAttributes().getImageOrientation().equals("portrait")) {
                        itemModel = ArticleCardModelInitializer.initializePortraitArticleCard(item);
                    }
                } else if (item.getType().equals("content_video")) {
                    itemModel = ArticleCardModelInitializer.initializeVideoCard(item);
                }
                if (itemModel != null) {
                    feedObjects.add(itemModel);
                }
            }

            // State 0 shows the list even when no item produced a card, so the list can be empty
            // without showing the error view.
            mViewBinder.multiState.setViewState(0);
            mFeedAdapter.swapItems(feedObjects);
        }

    }

    void fetchFeedItemData() {
        Bundle args = getArguments();
        // Without arguments or a "feed_id" key, no request is made and the error state is shown at
        // once.
        if (args != null && args.containsKey("feed_id")) {
            mFeedActivityService.fetchFeedItem(getArguments().getString("feed_id"), StateManager.getSessionId(getActivity()),
                    getArguments().getString("program_id"), new Response.Listener<FeedResponse>() {
                        @Override
                        public void onResponse(FeedResponse response) {
                            // The response can arrive after the activity has gone or begun
                            // finishing; the UI is then left alone. A null response also leaves
                            // the view state unchanged.
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                if (response != null) {
                                    mViewBinder.multiState.setViewState(0);
                                    mFeedResponse = response;
                                    setupFeedAdapter();
                                }
                            }
                        }
                    }, new ApiErrorListener() {
                        @Override
                        protected void handleNoNetwork(ApiErrorResponse e) {
                            super.handleNoNetwork(e);
                            // No network shows a dialog instead of the error state, so the view
                            // state stays as it was.
                            ApiUtils.showOfflineDialog(DeepLinkingFragment.this.getActivity(), true);
                        }

                        @Override
                        protected void handleServerError(ApiErrorResponse errorResponse) {
                            super.handleServerError(errorResponse);
                            mViewBinder.multiState.setViewState(1);
                        }
                    });
        } else {
            mViewBinder.multiState.setViewState(1);
        }
    }
}

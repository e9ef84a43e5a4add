/*
 * Presents a bottom sheet overflow menu for one feed item, where the user can like the item or
 * open the share flow. setupDialog finds the item in the shared LRU cache by the "feed_item_id"
 * argument, builds the data model and binds it with this fragment as the button handler. A like
 * updates the item and model locally, posts the change on EventBus and queues a background like
 * job. Share caches the item, marks it for restore, closes the sheet and launches the share
 * activity. A bottom sheet callback keeps an expanded sheet from being dragged down and dismisses
 * the dialog once the sheet is hidden.
 */
package com.weldatra.advodroid.ui.common.overflowmenu.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.weldatra.advodroid.ApplicationConstants;
import com.weldatra.advodroid.R;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.StateManager;
import com.weldatra.advodroid.api.model.FeedResponse;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.customviews.LikeButton;
import com.weldatra.advodroid.databinding.OverFlowMenuViewModel;
import com.weldatra.advodroid.events.ShareDialogEvent;
import com.weldatra.advodroid.events.UpdateFeedItemEvent;
import com.weldatra.advodroid.job.ApiJobManager;
import com.weldatra.advodroid.job.useractions.LikeContentJob;
import com.weldatra.advodroid.ui.common.ShareIntentBlankActivity;
import com.weldatra.advodroid.ui.common.overflowmenu.datamodelInitializers.OverFlowModelInitializer;
import com.weldatra.advodroid.ui.common.overflowmenu.datamodels.OverFlowMenuDataModel;
import com.weldatra.advodroid.util.Cache;
import com.weldatra.advodroid.util.EventQueue;
import com.weldatra.advodroid.util.JsonUtil;
import com.weldatra.advodroid.util.Util;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class BottomSheetOverFlowMenu extends BottomSheetDialogFragment {



    @Inject
    CacheManager mCacheManager;

    @Inject
    EventQueue mEventQueue;

    private OverFlowMenuViewModel mViewBinder;

    @Inject
    ApiJobManager mApiJobManager;

    /**
     * The last bottom sheet state seen by the callback. It is reset to 0 in each setupDialog and
     * decides whether a drag snaps back to expanded.
     */
    private int state;



    /**
     * Creates the fragment with no arguments. Callers must set a "feed_item_id" argument before it
     * is shown, since setupDialog reads it.
     */
    public static BottomSheetOverFlowMenu getInstance() {
        BottomSheetOverFlowMenu bottomSheetDialogCustom = new BottomSheetOverFlowMenu();
        return bottomSheetDialogCustom;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Injection runs before super so the injected fields are in place before the dialog is
        // built and this fragment is bound as the handler.
        WeldaTraApplication.get(getActivity()).component().inject(this);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void setupDialog(final Dialog dialog, int style) {
        state = 0;
        mViewBinder = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.overflow_menu_fragment, (ViewGroup) dialog.getCurrentFocus(), false);
        // The feed item must already be in the cache under this id, because its channel text is
        // read here before the initializer's null check.
        String feedItemId = (String) getArguments().get("feed_item_id");
        FeedResponse.Feed mFeed = (FeedResponse.Feed) Cache.getInstance().getLru().get(feedItemId);
        OverFlowMenuDataModel data = OverFlowModelInitializer.initializeOverflowModel(mFeed, mFeed.getChannelAttributionText());
        mViewBinder.setData(data);
        mViewBinder.setButtonHandler(this);
        dialog.setContentView(mViewBinder.getRoot());

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(final DialogInterface dialog) {
                // Looks up the behavior attached to the dialog's standard bottom sheet container
                // so a state callback can be set on it.
                FrameLayout bottomSheet = (FrameLayout) ((BottomSheetDialog) dialog).findViewById(R.id.design_bottom_sheet);
                final BottomSheetBehavior behaviour = BottomSheetBehavior.from(bottomSheet);
                behaviour.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(View bottomSheet, int newState) {
                        // Example: the sheet is expanded, so state holds STATE_EXPANDED, and the
                        // user starts a drag. The new STATE_DRAGGING calls setState back to
                        // expanded. A drag that starts from any state other than expanded or
                        // settling is left alone.
                        switch (newState) {
                            case BottomSheetBehavior.STATE_DRAGGING:
                                // Keep the sheet expanded instead of letting it be dragged down
                                if (state == BottomSheetBehavior.STATE_EXPANDED || state == BottomSheetBehavior.STATE_SETTLING) {
                                    behaviour.setState(BottomSheetBehavior.STATE_EXPANDED);
                                }
                                break;
                            case BottomSheetBehavior.STATE_HIDDEN:
                                dialog.dismiss();
                                break;

                        }
                        // state is updated after the switch so the drag check compares against the
                        // previous state. Every value except -1 is stored.
                        if(newState != -1) {
                            state = newState;
                        }
                    }

                    @Override
                    public void onSlide(View bottomSheet, float slideOffset) {
                    }
                });
            }
        });
    }



    @Override
    public void onDetach() {
        // Posted before super.onDetach, so listeners hear a CLOSE event on every detach, whatever
        // closed the sheet.
        EventBus.getDefault().post(new ShareDialogEvent(ApplicationConstants.ShareDialogEventType.CLOSE));
        super.onDetach();
    }

    @Override
    public void show(FragmentManager manager, String tag) {

        try {
            // Committing with state loss allowed lets the sheet be added even after the host has
            // saved its state, where a normal commit would throw. Any IllegalStateException still
            // raised is printed, and the sheet is not shown.
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }



    /**
     * Runs only when mEventQueue.trigger accepts the click. The button is toggled first, and its
     * new state sets the direction: with 5 likes, liking sets 6 and unliking sets 4, on both the
     * feed item and the model. The updated item is serialized to JSON for the feed update event
     * and for the LikeContentJob, which also gets the program id, session id, content id and new
     * like state.
     */
    public void onLikeButtonClicked(View likeButton, OverFlowMenuDataModel model) {
        if (mEventQueue.trigger(EventQueue.CLICK)) {

            ((LikeButton) likeButton).toggleLike();
            boolean favorite;
            favorite = ((LikeButton) likeButton).isliked();
            int likes = model.mFeedItem.getAttributes().getReactionCounts().getLikes();
            if (favorite) {
                model.mFeedItem.getAttributes().getReactionCounts().setLikes(++likes);
                model.mFeedItem.getAttributes().setIsLiked(true);
                model.setIsLiked(true);
            } else {
                model.mFeedItem.getAttributes().getReactionCounts().setLikes(--likes);
                model.mFeedItem.getAttributes().setIsLiked(false);
                model.setIsLiked(false);
            }

            // The model's reaction count is copied from the item after the change, so both hold
            // the same number.
            model.setReactionCounts(model.mFeedItem.getAttributes().getReactionCounts().getLikes());
            // Feed Update
            EventBus.getDefault().post(new UpdateFeedItemEvent(ApplicationConstants.UpdateEventType.LIKE, JsonUtil.objToString(model.mFeedItem), true));
            mApiJobManager.addJobInBackground(new LikeContentJob(
                    StateManager.getCurrentProgramId(getActivity()),
                    StateManager.getSessionId(getActivity()),
                    model.mFeedItem.getAttributes().getId(),
                    favorite, JsonUtil.objToString(model.mFeedItem)));
        }
    }

    public void onShareClicked(FeedResponse.Feed feedItem) {
        // The network check comes first, so the click trigger is consulted only when connected.
        if (Util.isConnectedToNetwork(getActivity(), true, false) && mEventQueue.trigger(EventQueue.CLICK)) {
            if (feedItem.getCanShare()) {
                // The host activity must be a ShareIntentBlankActivity, because its channel id is
                // read through a cast.
                Intent intentLaunch = ShareIntentBlankActivity.makeIntent(getActivity(), feedItem.getId(), ((ShareIntentBlankActivity) getActivity()).getChannelId(), ApplicationConstants.BottomSheetDialogType.SHARE_DRAWER);
                // The item is cached under its attribute id and marked for restore before the
                // sheet closes and the share activity starts.
                Cache.getInstance().getLru().put(feedItem.getAttributes().getId(), feedItem);
                mCacheManager.setRestoreFeedId(feedItem.getAttributes().getId());
                dismiss();
                startActivity(intentLaunch);
            }
        }
    }
}

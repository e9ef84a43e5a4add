/*
 * Shows the share targets of the hosting ShareIntentBlankActivity as a three-column grid in a
 * bottom sheet; a tap dismisses the sheet and launches the chosen share. setupDialog builds the
 * grid from the activity's aggregate() and gates clicks through the injected EventQueue. On show,
 * it sizes the sheet for landscape and watches sheet state to finish the activity. share picks an
 * email intent, a plain-text send, the Facebook share dialog or an app-specific intent, and
 * reports it through callEngagement. A non-empty engagement response updates the service and feed
 * item, posts an event, tracks analytics and finishes the activity; network or server errors also
 * finish it.
 */
package com.weldatra.advodroid.ui.common.sharedialog.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.databinding.BaseObservable;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.volley.Response;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.weldatra.advodroid.ApplicationConstants;
import com.weldatra.advodroid.R;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.StateManager;
import com.weldatra.advodroid.activity.ChannelFeedActivity;
import com.weldatra.advodroid.activity.MainActivity;
import com.weldatra.advodroid.adapter.recycler.base.ActionCallback;
import com.weldatra.advodroid.api.base.ApiErrorListener;
import com.weldatra.advodroid.api.base.ApiErrorResponse;
import com.weldatra.advodroid.api.model.EngagementRequest;
import com.weldatra.advodroid.api.model.EngagementResponse;
import com.weldatra.advodroid.api.model.FeedResponse;
import com.weldatra.advodroid.databinding.ShareListBinding;
import com.weldatra.advodroid.events.ShareDialogEvent;
import com.weldatra.advodroid.events.UpdateFeedItemEvent;
import com.weldatra.advodroid.service.WeldaTraIntentService;
import com.weldatra.advodroid.ui.common.ShareIntentBlankActivity;
import com.weldatra.advodroid.ui.common.sharedialog.ShareListAdapter;
import com.weldatra.advodroid.ui.common.sharedialog.datamodels.ShareDataModel;
import com.weldatra.advodroid.util.BehaviorAnalytics;
import com.weldatra.advodroid.util.EventQueue;
import com.weldatra.advodroid.util.JsonUtil;
import com.weldatra.advodroid.util.SetIntent;
import com.weldatra.advodroid.util.SocialApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class BottomSheetShareDialog extends BottomSheetDialogFragment {


    private ShareListAdapter mShareAdapter;
    private ShareListBinding mViewBinder;
    /**
     * True when the latest onSlide offset was not lower than the one before, meaning the sheet was
     * moving up or holding still. It is cleared when the sheet reaches expanded.
     */
    private boolean mExpandOnSlide;
    /**
     * Previous slide offset, compared with the next one to get the slide direction.
     */
    private float mSlideOffset;
    /**
     * Last reported sheet state other than -1; the reset value 0 matches none of the states
     * handled in the callback.
     */
    private int mBottomSheetState;
    /**
     * Filled in onCreateDialog, before the click callback can run.
     */
    @Inject
    EventQueue mEventQueue;
    /**
     * Set on show and on configuration change. In landscape, a drag that is not snapped back
     * finishes the host activity.
     */
    private boolean isLandScape;

    /**
     * Returns a new fragment on every call, not a shared instance.
     */
    public static BottomSheetShareDialog getInstance() {
        BottomSheetShareDialog bottomSheetDialogCustom = new BottomSheetShareDialog();
        return bottomSheetDialogCustom;
    }

    public ShareListAdapter getShareAdapter() {
        return mShareAdapter;
    }

    public void setShareAdapter(ShareListAdapter shareAdapter) {
        this.mShareAdapter = shareAdapter;
    }

    /**
     * Requires the host activity to be a ShareIntentBlankActivity; the feed item and channel id
     * come from it.
     */
    public void shareDialogClick(ShareDataModel shareDataModel) {
        ShareIntentBlankActivity activity = (ShareIntentBlankActivity) getActivity();
        share(activity, shareDataModel, activity.getFeed(), activity.getChannelId());
    }

    public BottomSheetShareDialog() {
        super();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Injection happens before the base dialog is built, and setupDialog runs after
        // onCreateDialog, so mEventQueue is set before any click.
        WeldaTraApplication.get(WeldaTraApplication.getInstance()).component().inject(this);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void setupDialog(final Dialog dialog, int style) {
        // Reset on each setup so state from an earlier sheet does not affect the first drag.
        mBottomSheetState = 0;
        // Not attached here; setContentView below attaches the inflated root.
        mViewBinder = (ShareListBinding) DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.custom_share_drawer, (ViewGroup) dialog.getCurrentFocus(), false);

        ActionCallback actionCallback = new ActionCallback() {
            @Override
            public void onClick(BaseObservable model) {
                // Only when trigger(CLICK) returns true is the sheet dismissed and the share
                // started. A rejected tap does nothing.
                if (mEventQueue.trigger(EventQueue.CLICK)) {
                    BottomSheetShareDialog.this.dismiss();
                    shareDialogClick((ShareDataModel) model);
                }
            }
        };

        // The adapter keeps the activity's list itself, not a copy.
        List<ShareDataModel> list = ((ShareIntentBlankActivity) getActivity()).aggregate();
        setShareAdapter(new ShareListAdapter(list, actionCallback));

        mViewBinder.shareList.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        mViewBinder.shareList.setAdapter(getShareAdapter());
        dialog.setContentView(mViewBinder.getRoot());

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {

                final BottomSheetDialog d = (BottomSheetDialog) dialog;
                if (isCurrentOrientationLandscape()) {
                    DisplayMetrics metrics = new DisplayMetrics();
                    getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    // Landscape width is 70% of the display width, truncated to int; for example,
                    // 1920 px gives 1344 px. -1 is MATCH_PARENT for the height.
                    d.getWindow().setLayout((int) (metrics.widthPixels * 0.7), -1);
                }
                // The behavior is attached to the support library's sheet container, so it is
                // looked up by that id.
                FrameLayout bottomSheet = (FrameLayout) d.findViewById(android.support.design.R.id.design_bottom_sheet);
                final BottomSheetBehavior behaviour = BottomSheetBehavior.from(bottomSheet);
                isLandScape = isCurrentOrientationLandscape();
                if (isLandScape) {
                    // Landscape opens fully expanded and skips the collapsed stop when hiding.
                    behaviour.setSkipCollapsed(true);
                    behaviour.setState(BottomSheetBehavior.STATE_EXPANDED);
                }

                behaviour.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(@NonNull View bottomSheet, int newState) {
                        switch (newState) {
                            case BottomSheetBehavior.STATE_DRAGGING:
                                // A drag that starts from expanded or settling while the last
                                // slide went up or held still is snapped back to expanded.
                                // Otherwise, in landscape any drag finishes the host activity.
                                if ((mBottomSheetState == BottomSheetBehavior.STATE_EXPANDED
                                        || mBottomSheetState == BottomSheetBehavior.STATE_SETTLING) && mExpandOnSlide) {
                                    behaviour.setState(BottomSheetBehavior.STATE_EXPANDED);
                                } else if (isLandScape) {
                                    finishOnShareEvent((AppCompatActivity) getActivity());
                                }
                                break;
                            case BottomSheetBehavior.STATE_COLLAPSED:
                                break;
                            case BottomSheetBehavior.STATE_EXPANDED:
                                // Cleared so the next drag from expanded snaps back only if
                                // onSlide reports upward or still movement again.
                                mExpandOnSlide = false;
                                break;
                            case BottomSheetBehavior.STATE_HIDDEN:
                                // A hidden sheet ends the share flow by finishing the host
                                // activity.
                                finishOnShareEvent((AppCompatActivity) getActivity());
                                break;
                            case BottomSheetBehavior.STATE_SETTLING:
                                break;
                        }
                        // Records each real state so the next drag can compare against where the
                        // sheet was.
                        if (newState != -1) {
                            mBottomSheetState = newState;
                        }
                    }

                    @Override
                    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                        // Example: offsets 0.4 then 0.5 give true; 0.5 then 0.3 give false.
                        mExpandOnSlide = slideOffset >= mSlideOffset;
                        mSlideOffset = slideOffset;

                    }
                });
            }
        });
    }

    @Override
    public void onDetach() {
        // CLOSE is posted on every detach, whether the sheet was tapped away, hidden, or removed
        // with its activity.
        EventBus.getDefault().post(new ShareDialogEvent(ApplicationConstants.ShareDialogEventType.CLOSE));
        super.onDetach();
    }

    /**
     * Reads only the first engagement for the destination; callEngagement calls this only after
     * checking the list is non-empty.
     */
    protected final void notifyAnalyticsEventShareSuccess(EngagementResponse engagementResponse, FeedResponse.Feed feedItem, String contentChannelId, Context context) {

        BehaviorAnalytics.Builder behaviorAnalyticsBuilder = BehaviorAnalytics.builder(WeldaTraApplication.getInstance());
        behaviorAnalyticsBuilder.put("featured", feedItem.getIsCurrentlyFeatured());
        behaviorAnalyticsBuilder.put("content_id", feedItem.getId());
        behaviorAnalyticsBuilder.put("feed_item_id", feedItem.getFeedItemId());
        behaviorAnalyticsBuilder.put("content_channel_id", contentChannelId);
        behaviorAnalyticsBuilder.put("trackable_url", feedItem.getShortUrl());
        behaviorAnalyticsBuilder.put("destination", engagementResponse.getEngagements().get(0).getChannel());

        // Location comes from the context type. ChannelFeedActivity gives its channel name and
        // "channel". MainActivity gives "home" or "highlights" by tab. Any other context or tab
        // adds no location.
        if (context instanceof ChannelFeedActivity) {
            behaviorAnalyticsBuilder.put("channel", ((ChannelFeedActivity) context).getChannelName());
            behaviorAnalyticsBuilder.put("location", "channel");
        } else if (context instanceof MainActivity) {
            String currentTab = ((MainActivity) context).getCurrentTabNameForBehaviorAnalytics();
            if (currentTab.equals("HOME")) {
                behaviorAnalyticsBuilder.put("location", "home");
            } else if (currentTab.equals("HIGHLIGHTS")) {
                behaviorAnalyticsBuilder.put("location", "highlights");
            }
        }

        BehaviorAnalytics behaviorAnalytics = behaviorAnalyticsBuilder.build();

        behaviorAnalytics.track("ADV:ShareButton:success");
    }


    protected final void updateFeedItem(EngagementResponse engagementResponse, FeedResponse.Feed feedItem) {

        // Adds to the feed item's own list and sets it back. The network is appended without a
        // duplicate check, so sharing to it twice lists it twice.
        List<String> socialNetworks = feedItem.getSharedToSocialNetworks();

        socialNetworks.add(engagementResponse.getEngagements().get(0).getChannel());

        feedItem.setSharedToSocialNetworks(socialNetworks);
    }

    protected final void processEngagementIntent(EngagementResponse engagementResponse, Context context, FeedResponse.Feed feedItem) {
        // Hands the first engagement's network and the feed id to the intent service for a
        // background update.
        Intent engagementIntent = new Intent(context, WeldaTraIntentService.class);
        engagementIntent.setAction("com.weldatra.update_feed_engagement");
        engagementIntent.putExtra("feed_id", feedItem.getId());
        engagementIntent.putExtra("social_network", engagementResponse.getEngagements().get(0).getChannel());
        context.startService(engagementIntent);
    }


    private void share(Context context, ShareDataModel shareItem, final FeedResponse.Feed feedItem, final String contentChannelId) {
        // isBlank is true for null, empty and whitespace-only titles, and all of them become "".
        if (StringUtils.isBlank(feedItem.getTitle())) {
            feedItem.setTitle("");
        }

        if (shareItem.getPackageInfo() == null) {
            // DISMISS is posted only for resolve-info targets, before their intent starts.
            EventBus.getDefault().post(new ShareDialogEvent(ApplicationConstants.ShareDialogEventType.DISMISS));
            // This is a resolve info share action
            Intent shareIntent;
            // The email intent is used only for the package named by R.string.outlook_package_name
            // when the feed item has both a background image URL and share text. Any other resolve
            // target gets a plain-text send carrying only the short URL.
            if (shareItem.getResolveInfo().activityInfo.packageName.equals(context.getString(R.string.outlook_package_name)) && !TextUtils.isEmpty(feedItem.getBackgroundImageUrl()) && !TextUtils.isEmpty(feedItem.getTextToShare())) {
                shareIntent = SetIntent.getEmailShareIntent(context, shareItem.getResolveInfo().activityInfo.packageName, feedItem);
            } else {
                shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.setPackage(shareItem.getResolveInfo().activityInfo.packageName);
                shareIntent.putExtra(Intent.EXTRA_TEXT, feedItem.getShortUrl());
            }
            // The engagement request is sent before the share activity starts and does not wait
            // for the user to complete the share.
            callEngagement(context, shareItem.getResolveInfo().activityInfo.packageName, feedItem, contentChannelId);
            context.startActivity(shareIntent);
        } else {
            // This is a package info share action
            HashMap<String, SocialApp> map = ((ShareIntentBlankActivity) getActivity()).getSocialAppHashMap();
            // The package name selects a SocialApp from the host activity's map; Facebook goes
            // through its SDK dialog instead of an intent.
            if (map.get(shareItem.getPackageInfo().packageName) == SocialApp.FACEBOOK) {
                ShareDialog shareDialog = new ShareDialog((Activity) context);
                CallbackManager callbackManager = CallbackManager.Factory.create();

                shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {

                    @Override
                    public void onSuccess(Sharer.Result o) {

                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onError(FacebookException e) {

                    }
                });
                // The dialog is shown only if the SDK can show link content. The engagement below
                // is sent either way.
                if (ShareDialog.canShow(ShareLinkContent.class)) {
                    shareDialog.show(SetIntent.getFacebookIntent(feedItem));
                }

                callEngagement(context, shareItem.getPackageInfo().packageName, feedItem, contentChannelId);
            } else {
                // For other package targets the SocialApp builds the intent. When it returns null,
                // nothing is launched and no engagement is sent.
                Intent intent = map.get(shareItem.getPackageInfo().packageName).intent(context, shareItem.getPackageInfo(), feedItem);
                if (intent != null) {
                    callEngagement(context, shareItem.getPackageInfo().packageName, feedItem, contentChannelId);
                    context.startActivity(intent);
                }
            }
        }

    }

    /**
     * value is the chosen package name. One share attribute (short URL, package) goes in one
     * request engagement, serialized to JSON and sent with session id, feed id and program id.
     */
    protected final void callEngagement(final Context context, String value, final FeedResponse.Feed feedItem, final String contentChannelId) {
        String bestGuessChannelId = contentChannelId;
        if (StringUtils.isEmpty(contentChannelId)) {
            // With no channel id from the caller, the feed item's first content channel id is
            // used.
            bestGuessChannelId = feedItem.getAttributes().getContentChannelIds().get(0);
        }

        List<EngagementRequest.RequestEngagement.ShareAttribute> shareAttributes = new ArrayList<>();

        shareAttributes.add(new EngagementRequest.RequestEngagement.ShareAttribute(feedItem.getShortUrl(), value));

        List<EngagementRequest.RequestEngagement> requestEngagements = new ArrayList<>();

        requestEngagements.add(new EngagementRequest.RequestEngagement(bestGuessChannelId, shareAttributes));

        final EngagementRequest engagementRequest = new EngagementRequest(requestEngagements, feedItem.getId(), StateManager.getCurrentProgramId(context));
        ((ShareIntentBlankActivity) getActivity()).getUserActionService().callEngagement(StateManager.getSessionId(context), feedItem.getId(), StateManager.getCurrentProgramId(context), JsonUtil.objToString(engagementRequest), new Response.Listener<EngagementResponse>() {
            @Override
            public void onResponse(EngagementResponse engagementResponse) {

                // Follow-ups run only for a response with at least one engagement. A null or empty
                // response leaves the activity open.
                if (engagementResponse != null && engagementResponse.getEngagements() != null && engagementResponse.getEngagements().size() > 0) {
                    processEngagementIntent(engagementResponse, context, feedItem);
                    updateFeedItem(engagementResponse, feedItem);

                    // Serialized after updateFeedItem, so the posted JSON already lists the new
                    // network.
                    EventBus.getDefault().post(new UpdateFeedItemEvent(ApplicationConstants.UpdateEventType.SHARE, JsonUtil.objToString(feedItem), true));
                    // Analytics gets the caller's channel id, not the fallback chosen above, so it
                    // can be empty.
                    notifyAnalyticsEventShareSuccess(engagementResponse, feedItem, contentChannelId, context);
                    // Finishing the host activity last lets the service intent and event go out
                    // first.
                    finishOnShareEvent((AppCompatActivity) context);
                }
            }
        }, new ApiErrorListener() {

            @Override
            protected void handleNoNetwork(ApiErrorResponse e) {
                // After the base listener's handling, the host activity is finished.
                super.handleNoNetwork(e);
                ((AppCompatActivity) context).finish();
            }

            @Override
            protected void handleServerError(ApiErrorResponse errorResponse) {
                super.handleServerError(errorResponse);
                ((AppCompatActivity) context).finish();
            }
        });
    }

    /**
     * getActivity() can be null once the fragment is detached, so a null activity is ignored.
     */
    private void finishOnShareEvent(AppCompatActivity appCompatActivity) {
        if (appCompatActivity != null) {
            appCompatActivity.finish();
        }
    }

    /**
     * Adds the fragment itself with state loss allowed, so showing after the host saved its state
     * does not throw. An IllegalStateException from the transaction is printed and the sheet is
     * not shown.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (IllegalStateException exception) {
            exception.printStackTrace();
        }
    }


    /**
     * Reads the application's configuration, not the activity's, so it works without a host.
     */
    public static boolean isCurrentOrientationLandscape() {
        return WeldaTraApplication.getInstance().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Resizing happens only when the host reports isFlexible(); otherwise rotation leaves the
        // sheet as it was.
        if (((ShareIntentBlankActivity) getActivity()).isFlexible()) {
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            isLandScape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? true : false;
            // Landscape uses 70% of the display width and portrait the full width, with
            // MATCH_PARENT height.
            getDialog().getWindow().setLayout((int) (isLandScape ? metrics.widthPixels * 0.7 : metrics.widthPixels), -1);

            FrameLayout bottomSheet = (FrameLayout) getDialog().findViewById(android.support.design.R.id.design_bottom_sheet);
            final BottomSheetBehavior behaviour = BottomSheetBehavior.from(bottomSheet);

            if (isLandScape) {
                behaviour.setSkipCollapsed(true);
                behaviour.setState(BottomSheetBehavior.STATE_EXPANDED);
            } else {
                // Portrait drops back to collapsed and clears mExpandOnSlide, so the next drag is
                // not snapped back to expanded.
                behaviour.setState(BottomSheetBehavior.STATE_COLLAPSED);
                mExpandOnSlide = false;
            }
        }
    }
}

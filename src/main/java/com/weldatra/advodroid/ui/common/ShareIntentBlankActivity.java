package com.weldatra.advodroid.ui.common;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.Response;
import com.weldatra.advodroid.ApplicationConstants;
import com.weldatra.advodroid.R;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.StateManager;
import com.weldatra.advodroid.api.base.ApiErrorListener;
import com.weldatra.advodroid.api.base.ApiErrorResponse;
import com.weldatra.advodroid.api.model.FeedResponse;
import com.weldatra.advodroid.api.model.TrackableLinksResponse;
import com.weldatra.advodroid.api.services.UserActionService;
import com.weldatra.advodroid.events.ShareDialogEvent;
import com.weldatra.advodroid.ui.common.overflowmenu.fragments.BottomSheetOverFlowMenu;
import com.weldatra.advodroid.ui.common.sharedialog.datamodels.ShareDataModel;
import com.weldatra.advodroid.ui.common.sharedialog.fragments.BottomSheetShareDialog;
import com.weldatra.advodroid.util.BehaviorAnalytics;
import com.weldatra.advodroid.util.Cache;
import com.weldatra.advodroid.util.JsonUtil;
import com.weldatra.advodroid.util.SocialApp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Blank activity whose only function is to display a share dialog
 * or an overflow menu.
 * The end user sees a blank activity.
 */
public class ShareIntentBlankActivity extends AppCompatActivity {

    /**
     * Blank host activity: its whole job is to show either the share bottom sheet or the overflow
     * menu, and it finishes whenever it leaves the foreground.
     */
    private FeedResponse.Feed mFeed;
    private boolean mRespectToOrientation;
    protected String mChannelId;
    /**
     * Holds only the share error dialog here; the bottom sheets are tracked by fragment tag
     * instead.
     */
    protected AlertDialog shareDialog;
    protected List<ResolveInfo> otherShareInfos;
    protected ArrayList<PackageInfo> packageInfos;
    protected HashMap<String, SocialApp> socialAppHashMap;

    public boolean isFlexible() {
        return mRespectToOrientation;
    }

    public HashMap<String, SocialApp> getSocialAppHashMap() {
        return socialAppHashMap;
    }

    public UserActionService getUserActionService() {
        return mUserActionService;
    }

    public FeedResponse.Feed getFeed() {
        return mFeed;
    }

    public String getChannelId() {
        return mChannelId;
    }

    @Inject
    UserActionService mUserActionService;
    protected ProgressDialog dialog;

    /**
     * Helper function to create our Intent
     * prefab'd with our extras for usage
     * specific to the ShareIntentBlankActivity
     *
     * @param feedItemId - ID of the feed item being shared
     * @param channelId  - Channel id of which the feed item being shared
     * @return the intent that starts this activity
     */
    public static Intent makeIntent(Context activity, String feedItemId, String channelId, ApplicationConstants.BottomSheetDialogType dialogType) {
        return makeIntent(activity, feedItemId, channelId, dialogType, false, false);
    }

    public static Intent makeIntent(Context activity, String feedItemId, String channelId, ApplicationConstants.BottomSheetDialogType dialogType, boolean useNewTaskFlag, boolean flexible) {
        final Intent intent = new Intent(activity, ShareIntentBlankActivity.class);
        intent.putExtra("com.weldatra.advodroid.customtabs.FEED_ID", feedItemId);
        intent.putExtra("com.weldatra.advodroid.customtabs.CHANNEL_ID", channelId);
        intent.putExtra("com.weldatra.advodroid.DIALOG_TYPE", dialogType);
        intent.putExtra("flexible", flexible);
        if (useNewTaskFlag) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        }

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On re-creation the saved bundle replaces the intent extras for the orientation flag, so
        // the choice stays fixed across rotation.
        Bundle b = savedInstanceState == null ? getIntent().getExtras() : savedInstanceState;
        mRespectToOrientation = b.getBoolean("flexible", false);

        // Orientation is requested before super.onCreate so the activity starts in the requested
        // orientation.
        if (mRespectToOrientation) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
        WeldaTraApplication.get(getApplication()).component().inject(this);
        Bundle extras = getIntent().getExtras();

        // The dialog type always comes from the intent, even after re-creation, and must be
        // present or equals() throws.
        ApplicationConstants.BottomSheetDialogType dialogType = (ApplicationConstants.BottomSheetDialogType) extras.get("com.weldatra.advodroid.DIALOG_TYPE");
        // Nothing is shown again after re-creation; onSaveInstanceState has already dismissed
        // every dialog.
        if (savedInstanceState == null) {
            if (dialogType.equals(ApplicationConstants.BottomSheetDialogType.OVERFLOW_MENU)) {
                showBottomSheetOverFlowMenu(this);
                // The overflow path never loads the feed item; only the channel id is kept.
                mChannelId = extras.getString("com.weldatra.advodroid.customtabs.CHANNEL_ID");

            } else {
                initSharingMap(this);
                showSharingDialog(this, getFeedItemFromIntent(getIntent()), extras.getString("com.weldatra.advodroid.customtabs.CHANNEL_ID"), null);
            }
        }
    }

    private FeedResponse.Feed getFeedItemFromIntent(Intent intent) {
        // Lazily load the feed item from the cache
        if (mFeed == null) {
            //get feed item from intent
            String feedItemId = intent.getStringExtra("com.weldatra.advodroid.customtabs.FEED_ID");
            // The feed item must already be in the LRU cache under its id; if it was evicted this
            // is null and showSharingDialog shows the share error.
            mFeed = (FeedResponse.Feed) Cache.getInstance().getLru().get(feedItemId);
        }

        return mFeed;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHandleUseCase(ShareDialogEvent event) {
        if (event.getEventType() == ApplicationConstants.ShareDialogEventType.DISMISS) {
            dismissShareDialog();
        } else if (event.getEventType() == ApplicationConstants.ShareDialogEventType.CLOSE)
            finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Listen for share dialog events while started
        EventBus.getDefault().register(this);
    }

    /**
     * Unregister before dismissing so that a dismissal cannot trigger event handling while
     * stopping.
     */
    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        dismissDialogs();
        super.onStop();
    }

    /**
     * Finishing on pause means any switch to another app, including the chosen share target,
     * closes this activity.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Close the activity as soon as it leaves the foreground
        finish();
    }

    /**
     * Shows the share dialog after a remote call to get a trackable link.
     *
     * @param context   - Context used to show the dialogs
     * @param feedItem  - FeedItem
     * @param channelId - Channel id the feed item was clicked from
     * @param v         - View to re-enable once the response arrives, may be null
     */
    public final void showSharingDialog(final Context context,
                                        final FeedResponse.Feed feedItem,
                                        final String channelId,
                                        final View v) {

        if (feedItem == null) {
            showShareErrorDialog(context);
            return;
        }
        // Show progress until response
        dialog = ProgressDialog.show(context, null, context.getString(R.string.sharing), true, false);
        // Start time for the trackable_url_response_time analytics value, e.g. a reply 350 ms
        // later logs 350.
        final long startTime = System.currentTimeMillis();

        getUserActionService().getTrackableLink(
                StateManager.getSessionId(context),
                feedItem.getId(),
                StateManager.getCurrentProgramId(context),
                new Response.Listener<TrackableLinksResponse>() {
                    @Override
                    public void onResponse(TrackableLinksResponse trackableLinksResponse) {
                        // The activity finishes once it leaves the foreground, so a late answer
                        // shows nothing.
                        if (isFinishing()) {
                            return;
                        }
                        // A missing or empty link list is treated as a failure: a null feed item
                        // sends onServerResponse to the error dialog.
                        if (trackableLinksResponse != null && trackableLinksResponse.getTrackableLinks() != null && trackableLinksResponse.getTrackableLinks().size() > 0) {
                            updateTrackUrl(trackableLinksResponse, feedItem);
                            onServerResponse(context, feedItem, channelId, v, startTime);
                        } else onServerResponse(context, null, channelId, v, startTime);
                    }
                }, new ApiErrorListener() {
                    // Network and server errors close the activity without an error dialog; the
                    // progress dialog is then dismissed by onStop.
                    @Override
                    protected void handleNoNetwork(ApiErrorResponse error) {
                        super.handleNoNetwork(error);
                        finish();
                    }

                    @Override
                    protected void handleServerError(ApiErrorResponse error) {
                        super.handleServerError(error);
                        finish();
                    }
                });

    }

    /**
     * Only the first trackable link is used. The feed item is changed in place, so the cached
     * object also carries the new URLs.
     */
    protected static void updateTrackUrl(TrackableLinksResponse trackableLinksResponse, FeedResponse.Feed feedItem) {
        TrackableLinksResponse.TrackableLink trackableLink = trackableLinksResponse.getTrackableLinks().get(0);
        // Update shortUrl & UniquifiedOriginalUrl
        feedItem.setShortUrl(trackableLink.getShortUrl());
        feedItem.setUniquifiedOriginalUrl(trackableLink.getUniquifiedOriginalUrl());
    }

    protected final void trackShareDrawerLoad(FeedResponse.Feed feedItem, String channelId, long startTime) {

        BehaviorAnalytics.Builder builder = BehaviorAnalytics.builder(WeldaTraApplication.getInstance());
        builder.put("content_id", feedItem.getId());
        builder.put("feed_item_id", feedItem.getFeedItemId());
        builder.put("content_channel_id", channelId);
        builder.put("trackable_url_response_time", System.currentTimeMillis() - startTime);
        builder.build().track("ADV:ShareDrawer:load");
    }

    /**
     * The view passed to showSharingDialog is enabled again whether or not sharing can go ahead.
     */
    private void onServerResponse(Context context, FeedResponse.Feed feedItem, String channelId, View v, long startTime) {
        // Clear overlay
        dismissProgressDialog();
        if (v != null) {
            v.setEnabled(true);
        }

        if (feedItem == null) {
            showShareErrorDialog(context);
            return;
        }

        mFeed = feedItem;
        mChannelId = channelId;
        ArrayList<PackageInfo> packageInfoList = installedAppsPermittedToShare(context, feedItem);
        otherShareInfos = getOthersSharingInfo(context);

        // The error dialog appears only when neither the allowed social apps nor any other
        // ACTION_SEND target is available.
        if (packageInfoList.size() == 0 && otherShareInfos.size() == 0) {
            showShareErrorDialog(context);
            return;
        }

        trackShareDrawerLoad(feedItem, channelId, startTime);

        // packageInfos and otherShareInfos must be set before the sheet is shown, because
        // aggregate() reads both.
        this.packageInfos = packageInfoList;
        showBottomSheetShareDialog((AppCompatActivity) context);
    }


    /**
     * Helper for destroying our progress dialog
     */
    protected final void dismissProgressDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Called from onStop so that no dialog outlives the activity window.
     */
    protected final void dismissDialogs() {
        dismissProgressDialog();
        dismissShareDialog();
    }

    private void dismissShareDialog() {
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
            shareDialog = null;
        }
    }

    /**
     * Returns a list of ResolveInfo for usage
     * with an Intent. These intents are
     * ones that are not supported
     * by the enum but have the ability
     * to utilize an ACTION_SEND intent.
     */
    public ArrayList<ResolveInfo> getOthersSharingInfo(Context context) {

        // Fill the list view
        Intent theIntent = new Intent();
        theIntent.setAction(Intent.ACTION_SEND);
        theIntent.setType("text/plain");
        List<ResolveInfo> targets = context.getPackageManager().queryIntentActivities(theIntent, 0);

        ArrayList<ResolveInfo> validTargets = new ArrayList<>();

        for (ResolveInfo eachInfo : targets) {

            String activityPackageName = eachInfo.activityInfo.packageName;

            // Exclude any applications we've excluded by enum
            if (socialAppHashMap.keySet().contains(activityPackageName)) {
                continue;
            }
            // Exclude this application
            if (context.getPackageName().equals(activityPackageName)) {
                continue;
            }

            // Add to our list of valid targets
            validTargets.add(eachInfo);
        }

        return validTargets;
    }

    /*
    * 1. Build hashmap for mapping strings of package names of known social apps to an enum representing an app
    *
    * @param aContext - The application context
    * @return true if the map was built, false if it already existed
    * */
    protected final boolean initSharingMap(Context aContext) {
        // Building the map only once keeps the same instance for callers of getSocialAppHashMap.
        if (socialAppHashMap != null) {
            return false;
        }

        socialAppHashMap = new HashMap<>();
        socialAppHashMap.put(aContext.getString(R.string.chatter_package_name), SocialApp.CHATTER);
        socialAppHashMap.put(aContext.getString(R.string.yammer_package_name), SocialApp.YAMMER);
        socialAppHashMap.put(aContext.getString(R.string.buffer_package_name), SocialApp.BUFFER);
        socialAppHashMap.put(aContext.getString(R.string.evernote_package_name), SocialApp.EVERNOTE);
        socialAppHashMap.put(aContext.getString(R.string.facebook_package_name), SocialApp.FACEBOOK);
        socialAppHashMap.put(aContext.getString(R.string.google_plus_package_name), SocialApp.GOOGLE_PLUS);
        socialAppHashMap.put(aContext.getString(R.string.linkedin_package_name), SocialApp.LINKED_IN);
        socialAppHashMap.put(aContext.getString(R.string.mms_package_name), SocialApp.MESSAGE);
        socialAppHashMap.put(aContext.getString(R.string.pinterest_package_name), SocialApp.PINTEREST);
        socialAppHashMap.put(aContext.getString(R.string.pocket_package_name), SocialApp.POCKET);
        socialAppHashMap.put(aContext.getString(R.string.twitter_package_name), SocialApp.TWITTER);
        socialAppHashMap.put(aContext.getString(R.string.instagram_package_name), SocialApp.INSTAGRAM);
        socialAppHashMap.put(aContext.getString(R.string.gmail_package_name), SocialApp.GMAIL);
        socialAppHashMap.put(aContext.getString(R.string.whatsapp_package_name), SocialApp.WHATSAPP);
        return true;
    }

    /**
     * 2. Build a list of PackageInfo objects related to the social apps allowed to be shown as sharable options
     *
     * @param aContext  - the application context
     * @param feedItem  - the feed item that will be shared
     * @return list of PackageInfo objects related to installed apps allowed to share this feed item.
     */
    private ArrayList<PackageInfo> installedAppsPermittedToShare(Context aContext, FeedResponse.Feed feedItem) {
        //build list of strings for social app packages as defined in R.array.allowed_app_packages
        String[] all = aContext.getResources().getStringArray(R.array.allowed_app_packages);
        List<String> allPackagesPermittedToShare = Arrays.asList(all);

        List<String> permittedPackages = new ArrayList<>();

        //build list of packages permitted for sharing in this case
        for (String eachPackage : allPackagesPermittedToShare) {
            // Every entry of allowed_app_packages must be a key in socialAppHashMap, otherwise
            // socialApp is null and canShare throws. initSharingMap must run first.
            SocialApp socialApp = socialAppHashMap.get(eachPackage);
            if (socialApp.canShare(feedItem)) {
                permittedPackages.add(eachPackage);
            }
        }

        //get list of PackageInfo objects representing apps installed on current device
        List<PackageInfo> allInstalledApps = aContext.getPackageManager().getInstalledPackages(0);

        //find all packages that are eligible for sharing and allowed in this case and return them
        ArrayList<PackageInfo> installedAppsPermittedToShare = new ArrayList<>();
        //check to confirm neither list is empty
        if (!allInstalledApps.isEmpty() && !permittedPackages.isEmpty()) {
            //each allowed package name
            for (String permittedPackage : permittedPackages) {
                //find that package among all installed apps
                for (PackageInfo installedApp : allInstalledApps) {
                    //if the allowed package is installed, add it to the list
                    if (permittedPackage.equals(installedApp.packageName)) {
                        installedAppsPermittedToShare.add(installedApp);
                    }
                }
            }
        }
        return installedAppsPermittedToShare;
    }

    protected final void showBottomSheetShareDialog(AppCompatActivity aContext) {
        final BottomSheetShareDialog shareDialog = BottomSheetShareDialog.getInstance();
        shareDialog.show(aContext.getSupportFragmentManager(), "BottomSheetShareDialog");
    }

    protected final void showBottomSheetOverFlowMenu(AppCompatActivity aContext) {

        final BottomSheetOverFlowMenu overFlowMenu = BottomSheetOverFlowMenu.getInstance();
        Bundle data = new Bundle();
        data.putString("feed_item_id", getIntent().getStringExtra("com.weldatra.advodroid.customtabs.FEED_ID"));
        overFlowMenu.setArguments(data);
        overFlowMenu.show(aContext.getSupportFragmentManager(), "BottomSheetOverFlowMenu");
    }

    /**
     * Social apps come first, then the other ACTION_SEND targets. Both lists must be non-null,
     * which only holds after a successful onServerResponse.
     */
    public final ArrayList<ShareDataModel> aggregate() {

        ArrayList<ShareDataModel> shareDataModels = new ArrayList<>();
        for (PackageInfo info : packageInfos) {
            shareDataModels.add(new ShareDataModel(info));
        }

        for (ResolveInfo resolveInfo : otherShareInfos) {
            shareDataModels.add(new ShareDataModel(resolveInfo));
        }
        return shareDataModels;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Dismiss any visible dialogs before the state is saved
        dismissProgressDialog();

        FragmentManager fm = getSupportFragmentManager();

        // The tags match those used in showBottomSheetShareDialog and showBottomSheetOverFlowMenu.
        BottomSheetDialogFragment bottomSheetShareDialog = (BottomSheetDialogFragment) fm.findFragmentByTag("BottomSheetShareDialog");
        BottomSheetDialogFragment bottomSheetOverFlowMenu = (BottomSheetDialogFragment) fm.findFragmentByTag("BottomSheetOverFlowMenu");

        if (bottomSheetShareDialog != null) {
            bottomSheetShareDialog.dismiss();
        }
        if (bottomSheetOverFlowMenu != null) {
            bottomSheetOverFlowMenu.dismiss();
        }

        // These values are written here but onCreate reads only "flexible" back, so a re-created
        // activity shows no dialog.
        if (packageInfos != null) {
            outState.putString("PackageInfos", JsonUtil.objToString(packageInfos));
        }

        if (otherShareInfos != null) {
            outState.putString("otherShareInfos", JsonUtil.objToString(otherShareInfos));
        }

        if (mFeed != null) {
            outState.putString("mFeed", JsonUtil.objToString(mFeed));
        }

        if (!TextUtils.isEmpty(mChannelId)) {
            outState.putString("com.weldatra.advodroid.customtabs.CHANNEL_ID", mChannelId);
        }

        // Always saved because onCreate reads the saved bundle instead of the intent once one
        // exists.
        outState.putBoolean("flexible", mRespectToOrientation);

        super.onSaveInstanceState(outState);
    }

    /**
     * Helper function to display an error dialog
     * when sharing is not possible
     *
     * @param context - Context for the AlertDialog
     */
    protected final void showShareErrorDialog(Context context) {
        shareDialog = new AlertDialog.Builder(context)
                .setTitle(null)
                .setMessage(R.string.share_error)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();

        // Every way this dialog closes, whether OK, back or dismissShareDialog, finishes the
        // activity.
        shareDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });

        shareDialog.show();
    }
}

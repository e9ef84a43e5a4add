/*
 * Drives a screen for composing a post that carries either a photo or a link, with a description
 * and a set of channels. User taps lead to the image picker, the link-entry dialog and the channel
 * selector. Their results come back through activity results or the EventBus events handled by the
 * onEvent methods. A shared SubmitContentViewModel holds the content type, image URI, link URL,
 * description and channels, and the view code keeps the preview, the post button and the add-link
 * button in step with it. A link becomes a preview card through a server call whose success and
 * error callbacks fill or reset the preview.
 */
package com.weldatra.advodroid.submitcontent;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatDelegate;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringListener;
import com.facebook.rebound.SpringSystem;
import com.weldatra.advodroid.PermissionManager;
import com.weldatra.advodroid.R;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.StateManager;
import com.weldatra.advodroid.animations.interfaces.AnimationFinishedListener;
import com.weldatra.advodroid.animations.interfaces.Dismissible;
import com.weldatra.advodroid.api.base.ApiErrorListener;
import com.weldatra.advodroid.api.base.ApiErrorResponse;
import com.weldatra.advodroid.api.model.LinkPreviewResponse;
import com.weldatra.advodroid.api.services.UserActionService;
import com.weldatra.advodroid.databinding.SubmitContentBinding;
import com.weldatra.advodroid.events.ChannelSelectorDismissedEvent;
import com.weldatra.advodroid.events.DiscardSubmissionEvent;
import com.weldatra.advodroid.events.SelectedChannelsEvent;
import com.weldatra.advodroid.events.SubmitContentAddLinkEvent;
import com.weldatra.advodroid.fragment.BaseFragment;
import com.weldatra.advodroid.job.ApiJobManager;
import com.weldatra.advodroid.model.Advocate;
import com.weldatra.advodroid.model.ContentChannel;
import com.weldatra.advodroid.model.RevealAnimationSetting;
import com.weldatra.advodroid.ui.common.ChannelSelectionDialogFragment;
import com.weldatra.advodroid.ui.common.UrlEntryDialogFragment;
import com.weldatra.advodroid.ui.viewmodel.SubmitContentViewModel;
import com.weldatra.advodroid.util.AnimationUtil;
import com.weldatra.advodroid.util.ApiUtils;
import com.weldatra.advodroid.util.BehaviorAnalytics;
import com.weldatra.advodroid.util.JsonUtil;
import com.weldatra.advodroid.util.LogUtils;
import com.weldatra.advodroid.util.UIUtil;
import com.weldatra.advodroid.util.Util;
import com.weldatra.advodroid.util.submitcontent.ImagePicker;
import com.weldatra.advodroid.walkthrough.MaterialShowcaseSequence;
import com.weldatra.advodroid.walkthrough.MaterialShowcaseView;
import com.weldatra.advodroid.walkthrough.ShowcaseConfig;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import javax.inject.Inject;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SubmitContentFragment extends BaseFragment implements ActivityCompat.OnRequestPermissionsResultCallback,
                                                                    Dismissible {

    private static final String TAG = LogUtils.getTag(SubmitContentFragment.class);
    /**
     * Tension and friction for the press spring on the image preview; setUpSpringForView combines
     * them into one SpringConfig.
     */
    private static double TENSION = 200;
    private static double DAMPER = 30; //friction

    /**
     * Argument key under which a URL may be passed in. onCreateView reads it, and when it is not
     * blank setUpSubmitPreview starts a link preview for it right away.
     */
    public static String LINK_PREVIEW_URL="link_preview_url";

    /**
     * URL that arrived while content was already present. It is held until the user answers the
     * removal dialog: a yes requests it as a preview, and either answer then resets it to an empty
     * string.
     */
    public String mAddLinUrlTempStash = null;

    /**
     * Last confirmation alert shown by this fragment, for removal or discard, kept so onPause can
     * dismiss it.
     */
    private AlertDialog mAlertBox = null;

    private Spring mSpring;
    private SpringSystem mSpringSystem;
    private MenuItem mPostButton;
    private SubmitContentViewModel mViewModel;
    /**
     * Set to this in onCreate so anonymous callbacks can hand the fragment itself to the
     * permission manager.
     */
    private SubmitContentFragment mCurrentInstance = null;

    /**
     * Both services are injected in onCreateView, so they are null until the view has been
     * created.
     */
    @Inject ApiJobManager mApiJobManager;

    @Inject UserActionService mUserActionService;

    /**
     * Guards the editor metric so it is tracked on the first description change only, once per
     * fragment instance.
     */
    private boolean isDescriptionEnterTextTracked = false;

    /**
     * Link-entry dialog last shown, if any. It is dismissed when the user switches to adding a
     * photo or when a preview request starts.
     */
    private DialogFragment mUrlEntryDialog;
    private ImagePicker mImagePicker;
    private SubmitContentBinding mViewBinder;
    /**
     * Seeded with the current time in onCreate; used to pick the random background colour shown
     * when a link has no preview image.
     */
    private Random rand;
    /**
     * Controls the add-link button. It is active while a photo is present or a preview is loading,
     * and active taps do nothing, so links cannot be added on top of that content.
     */
    private AbstractAction mAddLinkAction;
    private DialogFragment mChannelSelectorDialogFragment;
    /**
     * Stops a second channel selector from opening. It is set when one is shown and cleared only
     * by ChannelSelectorDismissedEvent.
     */
    private boolean mChannelSelectorDialogShown = false;
    private MaterialShowcaseSequence mShowCaseSequence;

    @Override
    public boolean onBackPressed() {
         return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        UIUtil.hideKeyboard(getActivity());
        if (mAlertBox != null ) {
            mAlertBox.dismiss();
        }
    }

    @Override
    public void onResume() {
        // dismiss the channel selector dialog if it is still open
        if ( mChannelSelectorDialogFragment != null ) {
            mChannelSelectorDialogFragment.dismiss();
            // Clearing the reference keeps a later resume from dismissing the same dialog again.
            // The shown flag is not touched here; only ChannelSelectorDismissedEvent resets it.
            mChannelSelectorDialogFragment = null;
        }
        super.onResume();
    }

    @Override
    public void dismiss( OnDismissedListener onDismissedListener ) {

    }

    /**
     * Receives an entered link URL. If the view model already holds content, the URL is stashed
     * and the removal dialog opens, and the preview is requested only if the user confirms.
     * Otherwise the preview request starts at once.
     */
    @Subscribe
    public void onEvent( SubmitContentAddLinkEvent addLink ){
        if ( mViewModel.isViewModelPopulated() ) {
            mAddLinUrlTempStash = addLink.getAddLinkUrl();
            removeImage();
        }
        else {
            handleLinkPreviewRequest(addLink.getAddLinkUrl());
        }
    }

    /**
     * Lets launchChannelSelector open the selector again once it has closed.
     */
    @Subscribe
    public void onEvent( ChannelSelectorDismissedEvent dismissedEvent ) {
        mChannelSelectorDialogShown = false;
    }

    /**
     * Replaces the view model's channels with the new selection, then rebuilds the attribution
     * line under the preview header.
     */
    @Subscribe
    public void onEvent( SelectedChannelsEvent selectedChannels ){

        Map<String, ContentChannel> channelsList = selectedChannels.getSelectedChannels();
        mViewModel.clearContentChannelsData();

        mViewModel.setContentChannelsData(channelsList);

        // Joins each entry's string form with a comma and a space, so channels A and B read "A,
        // B". An empty selection gives a blank string, and the tap-to-select prompt is shown
        // instead.
        String attributionText = StringUtils.join(mViewModel.mPreSelectedChannels, ", ");
        TextView feedAttribution = mViewBinder.submitContentPreview.feedAttribution;

        feedAttribution.setText(StringUtils.isNotBlank(attributionText) ? attributionText : getString(R.string.tap_to_select_channels));
    }

    /**
     * Handles a request to leave the screen. If nothing needs confirming, the activity closes at
     * once. Otherwise the confirmation dialog is posted on the main thread after half the medium
     * animation duration.
     */
    @Subscribe
    public void onEvent( DiscardSubmissionEvent discardSubmissionEvent ){

        dismiss( new OnDismissedListener() {
        });

        // showExitDialog decides whether confirmation is needed. It is checked again inside the
        // delayed runnable, so the dialog is skipped if it no longer applies by then.
        if ( ! mViewModel.showExitDialog() ) {
            ((SubmitContentActivity)getActivity()).close();
        }
        else {

            // show the alert window after the fragment container animation has finished.

            Handler handler = new Handler( Looper.getMainLooper());
            handler.postDelayed( new Runnable() {
                @Override
                public void run() {
                    // The back metric is tracked only on this delayed path, not when the activity
                    // closes at once.
                    trackBackKeyTapMetric();
                    if ( mViewModel.showExitDialog() ) {

                        AlertDialog.Builder alertbox = new AlertDialog.Builder(getActivity());
                        alertbox.setTitle(R.string.discard_post_title);
                        alertbox.setMessage(R.string.discard_post_body_text);
                        alertbox.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                            // do something when the button is clicked
                            public void onClick(DialogInterface arg0, int arg1) {
                                trackDiscardPostYesTapMetric();
                                // The picked image file is deleted only when an image URI is set;
                                // without one, the activity just closes.
                                if (mViewModel.mImageUri != null) {
                                    Util.deleteFile(mViewModel.mImageUri);
                                }

                                ((SubmitContentActivity)getActivity()).close();
                            }
                        });

                        alertbox.setNeutralButton(R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface arg0, int arg1) {
                                trackDiscardPostNoTapMetric();
                            }
                        });
                        // Kept so onPause can dismiss the dialog if the screen is paused while it
                        // is open.
                        mAlertBox = alertbox.show();
                    }
                }
            }, (AnimationUtil.getMediumDuration() / 2 ));
        }
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        // Stops event delivery once the view is gone, since every event handler touches view
        // bindings. Registration happens in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Sets up everything that needs no view: the options menu, vector support, the random
        // source, event registration, a fresh view model, the image picker and the press spring.
        this.setHasOptionsMenu(true);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        rand = new Random(System.currentTimeMillis());
        mCurrentInstance = this;
        EventBus.getDefault().register(this);
        mViewModel = new SubmitContentViewModel();

        // The picker reports the cropped image here. A non-null URI is stored in the view model
        // and shown; a null one only shows an error toast.
        mImagePicker = new ImagePicker(this, new ImagePicker.CroppedImageHandler() {
            @Override
            public void handleCroppedImage(Uri imageUri ) {
                if ( imageUri != null) {
                    mViewModel.mImageUri = imageUri;
                    updateImage(imageUri.getPath() );
                }
                else {
                    Toast.makeText(getActivity(), R.string.error_loading_image, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The spring is created before any view exists. Its listener touches the bindings only
        // when the spring moves, and that starts only with a touch on the image.
        setUpSpringForView();

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item ) {
        boolean returnVal;
        switch( item.getItemId() ) {
            case android.R.id.home:
                UIUtil.hideKeyboard(getActivity());
                getActivity().onBackPressed();
                returnVal = true;
                break;
            case R.id.menu_update_post:
                trackSubmitPostTapMetric( mViewModel.mContentType );
                if ( mViewModel.validateContentBeforeSubmit(getActivity()) ) {
                    mViewModel.submitContent( mApiJobManager );
                    ( (SubmitContentActivity)getActivity()).close();
                }
                else {
                    UIUtil.hideKeyboard(getActivity());
                    launchChannelSelector();
                }
                returnVal = true;
                break;
            default:
                returnVal = super.onOptionsItemSelected(item);
        }
        return returnVal;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.submit_content_menu, menu);
        mPostButton = menu.findItem(R.id.menu_update_post);
        mPostButton.setEnabled(false);
        UIUtil.tintDrawable(mPostButton.getIcon(), getResources().getColor(R.color.black_translucent));
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ){

        mViewBinder = (SubmitContentBinding) DataBindingUtil.inflate(inflater, R.layout.submit_content, container, false);
        bindHandlers();

        View root = mViewBinder.getRoot();

        WeldaTraApplication.get( getActivity() ).component().inject(this);

        // add RevealAnimation
        Resources res = getActivity().getResources();

        // The reveal animation runs only on a first creation whose arguments carry reveal
        // settings. After recreation from saved state it is skipped.
        if ( savedInstanceState == null
                && ( getArguments() != null )
                && ( getArguments().containsKey( "ARG_REVEAL_SETTINGS" ) ) ) {

            RevealAnimationSetting animationSettings = getArguments().getParcelable( "ARG_REVEAL_SETTINGS" );
            AnimationFinishedListener listener = new AnimationFinishedListener() {
                @Override
                public void onAnimationFinished() {
                }
            };

            AnimationUtil.registerCreateShareLinkCircularRevealAnimation(getContext(), root, animationSettings, listener );
        }

        // The button shows ic_add_link while inactive and ic_remove_link while active. The
        // setActive(false) call right after sets the inactive icon.
        mAddLinkAction = new AddLinkAction(
                mViewBinder.addLink,
                res.getDrawable(R.drawable.ic_add_link),
                res.getDrawable(R.drawable.ic_remove_link)
        );

        mAddLinkAction.setActive(false);

        setupTextListeners();

        // A missing bundle or a missing key leaves the URL empty or null. setUpSubmitPreview
        // requests a preview only when the URL is not blank.
        Bundle bundle = getArguments();
        String url = "";
        if ( bundle != null) {
            url = (String) getArguments().get(LINK_PREVIEW_URL);
        }

        setUpSubmitPreview( url );

        return root;
    }

    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data ) {
        // Choose Image and Cropping Augmentation
        if (requestCode == 8761 || requestCode == 8762 ||
            requestCode == 8763) {
            mImagePicker.handleOnActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ShowcaseConfig config = new ShowcaseConfig();
        config.setDelay(250); // short delay after transition

        mShowCaseSequence = new MaterialShowcaseSequence(getActivity());

        mShowCaseSequence.setConfig(config);
        mShowCaseSequence.singleUse("intro_key");

        mShowCaseSequence.addSequenceItem(
                new MaterialShowcaseView.Builder(getActivity())
                        .setTarget(mViewBinder.submitContentPreview.imageContainer)
                        .setDismissText(R.string.next)
                        .setTitleText(R.string.add_a_photo)
                        .setContentText(R.string.add_a_photo_body)
                        .withRectangleShape()
                        .build()
        );

        mShowCaseSequence.addSequenceItem(
                new MaterialShowcaseView.Builder(getActivity())
                        .setTarget(mViewBinder.addLink)
                        .setDismissText(R.string.next)
                        .setTitleText(R.string.add_a_link)
                        .setContentText(R.string.add_a_link_body)
                        .withCircleShape()
                        .build()
        );

        mShowCaseSequence.addSequenceItem(
                new MaterialShowcaseView.Builder(getActivity())
                        .setTarget(mViewBinder.submitContentPreview.feedSourceSection)
                        .setDismissText(R.string.got_it)
                        .setTitleText(R.string.select_channels)
                        .setContentText(R.string.select_channels_body)
                        .withRectangleShape(true)
                        .build()
        );

        mShowCaseSequence.setOnItemDismissedListener(new MaterialShowcaseSequence.OnSequenceItemDismissedListener() {
            @Override
            public void onDismiss(MaterialShowcaseView materialShowcaseView, int step) {
                // The listener's step is reported plus one, so a step of 0 is tracked as 1.
                trackWalkThroughTapMetric( step+1 );
            }
        });

        mShowCaseSequence.start();
    }

    /**
     * Starts the photo flow only when no image is set and the content is not a link; otherwise the
     * tap does nothing. Storage write permission is requested first. The picker dialog then opens
     * from the granted callback or from onRequestPermissionsResult.
     */
    private void addImage() {
        if ( mViewModel.mImageUri == null &&
                mViewModel.mContentType != SubmitContentViewModel.SubmitContentType.LINK ) {


            // dismiss the link entry dialog if the user taps the add image button
            // this can happen if the user taps "Add Photo" button to abandon adding link
            // after they have already tapped "Add Link" button
            if ( mUrlEntryDialog != null ) {
                mUrlEntryDialog.dismiss();
            }

            trackAddPhotoTapMetric();

            PermissionManager.setIsPermissionAsked(false);
            Map<String, String> permissionMap = new HashMap<>();
            permissionMap.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, getResources().getString(R.string.write_to_external_storage));

            PermissionManager.askMultiplePermissions(permissionMap, mCurrentInstance, getResources().getString(
                    R.string.write_to_external_storage_denied), 0, new PermissionManager
                    .PermissionGrantedCallback() {

                @Override
                public void takeAction(int callbackCode) {
                    mImagePicker.showSelectImageDialog();
                }

                @Override
                public void takeCancelAction(int callbackCode) {

                    // When the permission is refused, the denial message is shown as a short
                    // snackbar on the coordinator layout.
                    String message = getResources().getString(R.string.write_to_external_storage_denied);
                    Snackbar.make(mViewBinder.submitContentCooridnator, message, Snackbar.LENGTH_SHORT).show();
                }
            }, getActivity(), false);
        }
    }

    /**
     * Asks for confirmation before clearing the current photo or link. The remove tap is tracked
     * before the dialog shows, whatever the answer. The title and message use the photo wording
     * for IMAGE and the link wording for every other type.
     */
    private void removeImage() {
        trackRemoveTapMetric( mViewModel.mContentType);

        AlertDialog.Builder alertbox = new AlertDialog.Builder(getActivity());
        alertbox.setTitle( ( mViewModel.mContentType == SubmitContentViewModel.SubmitContentType.IMAGE ) ?
                                R.string.remove_picture :
                                R.string.remove_link );
        alertbox.setMessage( ( mViewModel.mContentType == SubmitContentViewModel.SubmitContentType.IMAGE ) ?
                                R.string.remove_picture_message :
                                R.string.remove_link_message );
        alertbox.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            // do something when the button is clicked
            public void onClick(DialogInterface arg0, int arg1) {

                // Link content also filled the preview title, host, overlay and description, so
                // these are hidden or cleared. A photo never set them.
                if ( mViewModel.mContentType == SubmitContentViewModel.SubmitContentType.LINK ) {
                    mViewBinder.submitContentPreview.previewText.setVisibility(View.GONE);
                    mViewBinder.submitContentPreview.previewHost.setVisibility(View.GONE);
                    mViewBinder.submitContentPreview.previewImageOverlay.setVisibility(View.GONE);
                    mViewBinder.descriptionText.setText("");
                }

                // Resets both image layers and restores the tap-to-add placeholder, so the preview
                // looks as it did after setUpSubmitPreview.
                mViewBinder.submitContentPreview.submitImage.setImageResource(0);
                mViewBinder.submitContentPreview.submitImageBackground.setImageResource(0);
                mViewBinder.submitContentPreview.submitImage.setBackgroundResource(R.drawable.ic_tap_to_add_photo);
                mViewBinder.submitContentPreview.tapToAddPhoto.setVisibility(View.VISIBLE);
                mViewBinder.submitContentPreview.imageRemove.setVisibility(View.GONE);

                // The view model is cleared before any stashed URL is requested, so a new preview
                // starts from empty state.
                mViewModel.clearData();

                mPostButton.setEnabled( false );
                mAddLinkAction.setActive(false);
                UIUtil.tintDrawable(mPostButton.getIcon(), getResources().getColor(R.color.black_translucent));

                // A URL stashed by the add-link event is requested now that the old content is
                // gone, and the stash is then reset.
                if ( StringUtils.isNotBlank( mAddLinUrlTempStash ) ) {
                    handleLinkPreviewRequest(mAddLinUrlTempStash);
                    mAddLinUrlTempStash = "";
                }
            }
        });

        alertbox.setNeutralButton(R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                // Declining keeps the current content and drops the stashed URL.
                mAddLinUrlTempStash = "";
            }
        });

        mAlertBox = alertbox.show();
    }

    /**
     * Shows a picked image file. A sharp copy is fitted inside the preview, and a blurred,
     * centre-cropped copy fills the background behind it. On success the type becomes IMAGE and
     * the add-link button goes active. A null path, or an exception while starting either load,
     * shows the error toast; the exception path also clears the view model.
     */
    private void updateImage( String selectedImageFilePath ){

        if (selectedImageFilePath != null) {
            mViewBinder.submitContentPreview.imageRemove.setVisibility(View.VISIBLE);
            mViewBinder.submitContentPreview.tapToAddPhoto.setVisibility(View.GONE);
            mPostButton.setEnabled( true );
            UIUtil.tintDrawable(mPostButton.getIcon(), getResources().getColor(R.color.black));

            try {
                Glide.with(WeldaTraApplication.getInstance())
                        .load(new File( selectedImageFilePath ))
                        .crossFade()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .fitCenter()
                        .into( mViewBinder.submitContentPreview.submitImage );


                // Centre crop makes the blurred background fill the container, covering any bars
                // the fitted foreground leaves.
                Glide.with(WeldaTraApplication.getInstance())
                        .load(new File( selectedImageFilePath ))
                        .crossFade()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .centerCrop()
                        .bitmapTransform( new BlurTransformation( getActivity(), 100 ) )
                        .into( mViewBinder.submitContentPreview.submitImageBackground );

                mViewModel.mContentType = SubmitContentViewModel.SubmitContentType.IMAGE;
                mAddLinkAction.setActive(true);
                // Removes the tap-to-add placeholder that was drawn as the view's background.
                mViewBinder.submitContentPreview.submitImage.setBackgroundResource(0);

            }catch ( Exception e){
                Log.e(TAG, e.getLocalizedMessage(), e);
                displayErrorToast();
                mViewModel.clearData();
            }
        }
        else {
            displayErrorToast();
        }
    }

    private void displayErrorToast(){
        Toast.makeText( getActivity(), R.string.could_not_retrieve_photo_, Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens the channel selector seeded with the current selections, unless one is already open.
     * The cast requires mPreSelectedChannels to be an ArrayList at runtime; any other List type
     * throws ClassCastException.
     */
    private void launchChannelSelector( ) {
        if ( !mChannelSelectorDialogShown ) {

            mChannelSelectorDialogShown = true;

            mChannelSelectorDialogFragment = ChannelSelectionDialogFragment.createInstance( ( ArrayList ) mViewModel.mPreSelectedChannels );

            mChannelSelectorDialogFragment.show(getFragmentManager(), "ChannelSelectionDialogFragment");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {



        if (requestCode == 0 ) {

            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mImagePicker.showSelectImageDialog();
                Snackbar.make(mViewBinder.submitContentCooridnator, R.string.permission_granted, Snackbar.LENGTH_SHORT)
                        .show();
            } else {
                Snackbar snack = Snackbar.make(mViewBinder.submitContentCooridnator, R.string.permission_not_granted, Snackbar.LENGTH_LONG);
                snack.setAction("Launch", new View.OnClickListener() {
                    @Override
                    public void onClick( View v ) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // A package URI built from this app's package name tells the system
                        // settings screen which app's details to show.
                        Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                        intent.setData(uri);
                        getActivity().startActivity(intent);
                    }
                });
                snack.show();
            }
        }
    }

    /**
     * Sizes the preview, fills the header from the stored advocate, and starts a link preview if a
     * URL was passed in.
     */
    private void setUpSubmitPreview(String url) {
        // The image and its container are both set to half the screen width, so a 1080-pixel-wide
        // screen gives a 540-pixel-high preview. The requestLayout calls below apply the new
        // heights.
        mViewBinder.submitContentPreview.submitImage.getLayoutParams().height = (int)(UIUtil.getScreenWidthInPixels(getContext())*0.5);
        mViewBinder.submitContentPreview.imageContainer.getLayoutParams().height = (int)(UIUtil.getScreenWidthInPixels(getContext())*0.5);
        mViewBinder.submitContentPreview.submitImage.requestLayout();
        mViewBinder.submitContentPreview.imageContainer.requestLayout();
        mViewBinder.descriptionText.requestLayout();

        mViewBinder.submitContentPreview.submitImage.setBackgroundResource(R.drawable.ic_tap_to_add_photo);
        mViewBinder.submitContentPreview.tapToAddPhoto.setVisibility(View.VISIBLE);

        String advocateJSON = StateManager.getadvocateJson( getActivity() );
        Advocate advocate = JsonUtil.parseJSON(advocateJSON , Advocate.class );

        // The advocate's name is used when the stored JSON parses and the name is not blank.
        // Otherwise the header is formatted with the program name.
        if ( (advocate != null)&&StringUtils.isNotBlank( advocate.getName() ) ){
            mViewBinder.submitContentPreview.feedSource.setText( advocate.getName() );
        }
        else {
            mViewBinder.submitContentPreview.feedSource.setText(
                    getResources().getString(
                            R.string.submit_preview_header , StateManager.getProgramName( getActivity() )
                    )
            );
        }

        // The avatar is fetched fresh each time, with memory and disk caching off. On failure the
        // listener sets the blank profile image and returns true, so Glide applies nothing else.
        // Returning false on success lets Glide set the loaded image as usual.
        if ( ( advocate!=null ) && StringUtils.isNotBlank( advocate.getAvatar_url() ) ){
            Glide.with(WeldaTraApplication.getInstance())
                    .load( advocate.getAvatar_url() )
                    .centerCrop()
                    .skipMemoryCache(true)                  // disable in-memory caching (RAM Cache)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            mViewBinder.submitContentPreview.profileImage.setImageResource(R.drawable.ic_profile_blank);
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(mViewBinder.submitContentPreview.profileImage);
        }

        if ( StringUtils.isNotBlank(url) ) {
            handleLinkPreviewRequest(url);

        }
    }

    /**
     * Parses the URL into the view model. When that yields a non-blank URI, it closes open
     * dialogs, shows the spinner and starts the server request. A parse failure is only logged and
     * leaves the field with whatever it held before, so the check below decides on that value.
     */
    private void handleLinkPreviewRequest(String url) {

        try {
            mViewModel.mAddLinkUrl = new URI(url);
        }
        catch ( Exception e ) {
            Log.d( TAG,"Cannot parse this uri :" + url );
        }

        if ( ( mViewModel.mAddLinkUrl != null ) && StringUtils.isNotBlank( mViewModel.mAddLinkUrl.toString() ) ) {
            // Closing the entry dialog keeps it from sitting over the loading state.
            if ( mUrlEntryDialog != null ) {
                mUrlEntryDialog.dismiss();
            }

            //cancelling all pending alert dialogs in the image picker.
            if ( mImagePicker != null ) {
                mImagePicker.cancelAlertDialog();
            }

            showLoadingSpinner();
            getLinkPreview();
        }
    }

    /**
     * Wires the channel section, the remove button, the image press and the add-link long press.
     * The add-link short tap is wired separately, by the AbstractAction constructor.
     */
    private void bindHandlers() {
        mViewBinder.submitContentPreview.feedSourceSection.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick( View v ) {
                trackSelectChannelsTapMetric();
                UIUtil.hideKeyboard(getActivity());
                launchChannelSelector();
            }
        });

        mViewBinder.submitContentPreview.imageRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                removeImage();
            }
        });

        // Pressing drives the spring to 1, which shrinks the image. Releasing drives it back to 0
        // and starts the photo flow. Any other action returns false, so the event is not consumed
        // here.
        mViewBinder.submitContentPreview.submitImage.setOnTouchListener( new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                boolean handledEvent = true;
                switch ( event.getAction() ) {
                    case MotionEvent.ACTION_DOWN:
                        mSpring.setEndValue(1f);
                        break;
                    case MotionEvent.ACTION_UP:
                        mSpring.setEndValue(0f);
                        UIUtil.hideKeyboard(getActivity());
                        addImage();
                        break;
                    default:
                        handledEvent = false;
                }
                return handledEvent;
            }
        } );

        mViewBinder.addLink.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick( View view ) {

                // The button must have a content description set, since toString is called on it
                // directly.
                String contentDesc = mViewBinder.addLink.getContentDescription().toString();

                if ( ! TextUtils.isEmpty(contentDesc) ) {
                    int[] pos = new int[2];
                    mViewBinder.addLink.getLocationInWindow(pos);
                    Toast t = Toast.makeText(getContext(), contentDesc, Toast.LENGTH_SHORT);
                    // The toast x is the button's window x plus half the text length, and y is 200
                    // pixels above the button. A 10-character description on a button at (300,
                    // 900) gives a toast at (305, 700).
                    t.setGravity(Gravity.TOP | Gravity.LEFT, pos[0] + contentDesc.length() / 2, pos[1] - 200);
                    t.show();
                }
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
    }

    /**
     * Keeps the view model's description in step with the text box after every change.
     * Programmatic edits, such as a preview description or an appended URL, pass through the same
     * listener.
     */
    private void setupTextListeners() {

        mViewBinder.descriptionText.addTextChangedListener(new TextWatcher(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if ( ! isDescriptionEnterTextTracked ){
                    trackEditorTapMetric("description");
                    isDescriptionEnterTextTracked = true;
                }
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void afterTextChanged(Editable s) {
                mViewModel.mDescriptionText = s.toString();
            }
        });
    }

    private void setUpSpringForView() {
        mSpringSystem = SpringSystem.create();
        mSpring = mSpringSystem.createSpring();
        mSpring.addListener(new SpringListener() {

            @Override
            public void onSpringUpdate(Spring spring) {
                // You can observe the updates in the spring
                // state by asking its current value in onSpringUpdate.
                float value = (float) spring.getCurrentValue();
                // A spring value of 0 gives scale 1 and a value of 1 gives 0.8, so a full press
                // shrinks the image by a fifth. An overshoot past 1 shrinks it slightly more.
                float scale = 1f - (value * 0.2f);
                mViewBinder.submitContentPreview.submitImage.setScaleX(scale);
                mViewBinder.submitContentPreview.submitImage.setScaleY(scale);
            }

            @Override
            public void onSpringAtRest(Spring spring) {
            }

            @Override
            public void onSpringActivate(Spring spring) {
            }

            @Override
            public void onSpringEndStateChange(Spring spring) {
            }
        });
        // The config takes effect for every later setEndValue call made from the touch listener.
        SpringConfig config = new SpringConfig(TENSION, DAMPER);
        mSpring.setSpringConfig(config);
    }

    /**
     * Requests a preview for mViewModel.mAddLinkUrl with the session and program ids. Every
     * callback first checks that the activity exists and is not finishing, so a response that
     * arrives after the screen has closed changes nothing.
     */
    private void getLinkPreview(){
        mUserActionService.getLinkPreview( StateManager.getSessionId(getActivity()),
                StateManager.getCurrentProgramId( getActivity() ),
                mViewModel.mAddLinkUrl.toString(),
                new Response.Listener<LinkPreviewResponse>() {
                    @Override
                    public void onResponse( LinkPreviewResponse response ) {
                        if ( getActivity()!=null && !getActivity().isFinishing()){
                            trackAddLinkLinkSuccessMetric();
                            stopLoadingSpinner();
                            handleGenerateLinkPreviewSuccess( response );
                        }
                    }
                },
                new ApiErrorListener() {

                    @Override
                    protected void handleNoNetwork(ApiErrorResponse e) {
                        if ( getActivity()!=null && !getActivity().isFinishing()){
                            stopLoadingSpinner();
                            mAddLinkAction.setActive(false);
                            ApiUtils.showOfflineDialog( getActivity(), false);
                        }
                    }

                    @Override
                    protected void handleTimeOut(ApiErrorResponse e) {
                        if ( getActivity()!=null && !getActivity().isFinishing()){
                            stopLoadingSpinner();
                            mAddLinkAction.setActive(false);
                            updatePreviewDetails( null );
                        }
                    }

                    @Override
                    protected void handleServerError(ApiErrorResponse errorResponse) {

                        if ( getActivity()!=null && !getActivity().isFinishing()){
                            // The superclass handling runs first; then the failure is tracked and
                            // the spinner stopped.
                            super.handleServerError(errorResponse);

                            trackAddLinkLinkErrorMetric();

                            stopLoadingSpinner();
                            //TODO check why this check is needed
                            if ( errorResponse.errorCode == 401 ) {
                                updatePreviewDetails(null);
                            }
                            else {

                                mAddLinkAction.setActive(false);
                                mViewModel.clearData();

                                Snackbar snackbar = Snackbar.make( mViewBinder.submitContentCooridnator, R.string.invalid_link, Snackbar.LENGTH_SHORT );
                                View snackbarView = snackbar.getView();
                                snackbarView.setBackgroundColor( getActivity().getResources().getColor( R.color.post_submission_failure ));
                                // The message view is found through the support library's
                                // snackbar_text id so the text can be centred.
                                TextView textView = (TextView) snackbarView.findViewById( android.support.design.R.id.snackbar_text );
                                textView.setGravity( Gravity.CENTER_HORIZONTAL);
                                snackbar.show();
                            }
                        }
                    }
                });
    }

    /**
     * Applies a successful preview response. When the URL in the response parses, it replaces the
     * typed one, so the host and description use the returned form. A null response gets the
     * URL-only preview.
     */
    private void handleGenerateLinkPreviewSuccess( LinkPreviewResponse response ) {
        if ( response != null ) {
            //TODO extract check in a method from here and exception handler
            try {
                mViewModel.mAddLinkUrl = new URI(response.getUrl());
            } catch (Exception e1) {
                Log.d(TAG, "Cannot parse this uri :" + response.getUrl());
            }

            // when preview cannot be generated, show random color background image with url as text
            if (StringUtils.isNotBlank(response.getImageUrl())) {
                ////SETTING drawable icon into the view

                Glide.with(WeldaTraApplication.getInstance())
                        .load(response.getImageUrl())
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .listener(new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                int color = UIUtil.getRandomBackgroundColor(rand, getActivity());
                                mViewBinder.submitContentPreview.submitImage.setBackground(new ColorDrawable(color));
                                return true;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                return false;
                            }
                        })
                        .into(mViewBinder.submitContentPreview.submitImage);

                // Clears the placeholder background straight away, because the image itself
                // arrives asynchronously.
                mViewBinder.submitContentPreview.submitImage.setBackgroundResource(0);
                // The thumbnail and title are saved to the view model only when an image URL
                // exists.
                mViewModel.mPreviewThumbNail = response.getImageUrl();
                mViewModel.mPreviewCardTitle = response.getTitle();
            } else {
                // Without an image URL, the URL is appended to the description and a random colour
                // fills the image area. If the response also has a description,
                // updatePreviewDetails then replaces the whole text, URL included.
                int color = UIUtil.getRandomBackgroundColor(rand, getActivity());
                mViewBinder.descriptionText.append(mViewModel.mAddLinkUrl.toString());
                mViewBinder.submitContentPreview.submitImage.setBackground(new ColorDrawable(color));
            }
            updatePreviewDetails( response );
        } else {
            //when no response
            updatePreviewDetails( null );
        }
    }

    /**
     * Fills the link preview card. With a response, a non-blank description replaces the text box
     * contents, and a non-blank title shows with the host taken from mAddLinkUrl. With null, the
     * URL is appended to the description over a random colour. Both branches dereference
     * mAddLinkUrl, so it must be set before this is called.
     */
    private void updatePreviewDetails( LinkPreviewResponse response ) {

        if ( response !=null ) {
            if (StringUtils.isNotBlank(response.getDescription())) {
                mViewBinder.descriptionText.setText("");
                mViewBinder.descriptionText.append(response.getDescription());
            }

            if (StringUtils.isNotBlank(response.getTitle())) {
                mViewBinder.submitContentPreview.previewText.setText(response.getTitle());
                mViewBinder.submitContentPreview.previewText.setVisibility(View.VISIBLE);
            }
            mViewBinder.submitContentPreview.previewHost.setText(mViewModel.mAddLinkUrl.getHost());
            mViewBinder.submitContentPreview.previewHost.setVisibility(View.VISIBLE);
            mViewBinder.descriptionText.setCursorVisible(true);
            mViewBinder.submitContentPreview.previewImageOverlay.setVisibility(View.VISIBLE);
        }
        else {
            // without a preview, show the url in the description EditText
            int color = UIUtil.getRandomBackgroundColor(rand, getActivity());
            mViewBinder.descriptionText.append(mViewModel.mAddLinkUrl.toString());
            mViewBinder.submitContentPreview.submitImage.setBackground(new ColorDrawable(color));
        }

        // Shared tail: the placeholder hides and the remove button shows so the link can be
        // removed. The type becomes LINK and the post button is enabled and tinted black.
        mViewBinder.submitContentPreview.tapToAddPhoto.setVisibility(View.GONE);
        mViewBinder.submitContentPreview.imageRemove.setVisibility(View.VISIBLE);
        mViewModel.mContentType = SubmitContentViewModel.SubmitContentType.LINK;
        mPostButton.setEnabled( true );
        UIUtil.tintDrawable(mPostButton.getIcon(), getResources().getColor(R.color.black));
    }

    /**
     * Add-link behaviour. A tap while inactive tracks the tap, cancels picker dialogs and opens
     * the URL entry dialog. A tap while active reaches toggleActive, which this subclass makes do
     * nothing, so only the fragment's own setActive calls change the state.
     */
    private class AddLinkAction extends AbstractAction {

        public AddLinkAction( ImageButton button, Drawable normalDrawable, Drawable activeDrawable ) {
            super(button, normalDrawable, activeDrawable);
        }

        public void toggleActive() {
            //no op
        }

        public void doAction() {

            trackAddLinkTapMetric();
            //cancelling all pending alert dialogs in the image picker.to avoid dialog overlap.
            mImagePicker.cancelAlertDialog();
            mUrlEntryDialog = UrlEntryDialogFragment.createInstance( "s");
            mUrlEntryDialog.show(getFragmentManager(), "UrlEntryDialogFragment");
        }
    }

    /**
     * A button with an active icon and an inactive icon. The click listener set in the constructor
     * runs doAction while inactive and toggleActive while active; by default toggleActive flips
     * the state. It starts inactive.
     */
    private abstract class AbstractAction {

        private boolean active = false;
        private boolean enabled = true;
        private ImageButton actionButton;
        private Drawable normalDrawable;
        private Drawable activeDrawable;

        public AbstractAction(ImageButton button, Drawable normalDrawable, Drawable activeDrawable){
            this.actionButton = button;
            this.normalDrawable = normalDrawable;
            this.activeDrawable = activeDrawable;
            this.actionButton.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    if(isActive()){
                        toggleActive();
                    } else {
                        doAction();
                    }
                }
            });
        }

        public boolean isActive(){
            return active;
        }

        /**
         * Keeps the icon in step with the flag: the active drawable when true, the normal one when
         * false.
         */
        public void setActive( boolean active ) {
            this.active = active;
            if ( this.actionButton != null ) {
                if ( active ) {
                    this.actionButton.setImageDrawable(activeDrawable);
                } else {
                    this.actionButton.setImageDrawable(normalDrawable);
                }
            }
        }
        public void toggleActive(){
            setActive(!isActive());
        }
        public abstract void doAction();
    }

    /**
     * Marks the add-link button active so further link taps are ignored, and disables both image
     * views. A disabled view does not pass touches to its touch listener, so the photo flow cannot
     * start while the preview loads.
     */
    private void showLoadingSpinner(){
        mAddLinkAction.setActive(true);
        mViewBinder.submitContentPreview.submitImage.setEnabled( false );
        mViewBinder.submitContentPreview.submitImageBackground.setEnabled( false );
        mViewBinder.submitContentPreview.loading.setVisibility(View.VISIBLE);
        mViewBinder.submitContentPreview.loading.start();
        mViewBinder.submitContentPreview.loading.setLoadingColor(R.color.black_10_fade);
    }

    /**
     * Re-enables the image views. The add-link state is left for each caller to set afterwards.
     */
    private void stopLoadingSpinner(){
        mViewBinder.submitContentPreview.loading.stop();
        mViewBinder.submitContentPreview.submitImage.setEnabled( true );
        mViewBinder.submitContentPreview.submitImageBackground.setEnabled( true );
    }

    /**
     * Each tracker below builds a one-off analytics event from the application instance and sends
     * it under a fixed event name.
     */
    private void trackSelectChannelsTapMetric() {

        BehaviorAnalytics.Builder selectChannelsTapMetric = BehaviorAnalytics.builder(WeldaTraApplication.getInstance());
        selectChannelsTapMetric.build().track("ADV:Submit:SelectChannels:tap");
    }

    private void trackAddPhotoTapMetric() {

        BehaviorAnalytics.Builder addPhotoTapMetric = BehaviorAnalytics.builder(WeldaTraApplication.getInstance());
        addPhotoTapMetric.build().track("ADV:Submit:AddPhoto:tap");
    }

    private void trackDiscardPostNoTapMetric() {

        BehaviorAnalytics.Builder discardPostNoTapMetric = BehaviorAnalytics.builder(WeldaTraApplication.getInstance());
        discardPostNoTapMetric.build().track("ADV:Submit:DiscardPost:No:tap");
    }

    private void trackDiscardPostYesTapMetric() {

        BehaviorAnalytics.Builder discardPostYesTapMetric = BehaviorAnalytics.builder(WeldaTraApplication.getInstance());
        discardPostYesTapMetric.build().track("ADV:Submit:DiscardPost:Yes:tap");
    }

    /**
     * Any content type other than IMAGE, including a null one, is reported as link.
     */
    private void trackSubmitPostTapMetric( SubmitContentViewModel.SubmitContentType contentType ) {

        BehaviorAnalytics.Builder submitPostTapMetric = BehaviorAnalytics.builder(WeldaTraApplication.getInstance());
        submitPostTapMetric.put("type", (contentType ==SubmitContentViewModel.SubmitContentType.IMAGE) ? "photo" : "link");
        submitPostTapMetric.build().track("ADV:Submit:Submit:tap");
    }

    private void trackWalkThroughTapMetric( int step ) {

        BehaviorAnalytics.Builder walkThroughTapMetric = BehaviorAnalytics.builder(WeldaTraApplication.getInstance());
        // Receives the walkthrough step already shifted by one in the dismiss listener.
        walkThroughTapMetric.put("step", step);
        walkThroughTapMetric.build().track("ADV:Submit:Walkthrough:Next:tap");
    }

    private void trackRemoveTapMetric( SubmitContentViewModel.SubmitContentType contentType ) {

        BehaviorAnalytics.Builder removeImageTapMetric = BehaviorAnalytics.builder(WeldaTraApplication.getInstance());
        // Uses the same photo-or-link mapping as the submit metric, taken from the type before
        // removal clears it.
        removeImageTapMetric.put("type", (contentType == SubmitContentViewModel.SubmitContentType.IMAGE) ? "photo" : "link");
        removeImageTapMetric.build().track("ADV:Submit:Remove:tap");
    }

    private void trackBackKeyTapMetric() {

        BehaviorAnalytics.Builder BackKeyTapMetric = BehaviorAnalytics.builder(WeldaTraApplication.getInstance());
        BackKeyTapMetric.build().track("ADV:Submit:Back:tap");
    }

    private void trackEditorTapMetric( String editorType) {

        BehaviorAnalytics.Builder editorTapMetric = BehaviorAnalytics.builder(WeldaTraApplication.getInstance());
        // Called with "description" from the text listener, and only once per fragment instance.
        editorTapMetric.put("type", editorType);
        editorTapMetric.build().track("ADV:Submit:Editor:tap");
    }

    private void trackAddLinkTapMetric() {

        BehaviorAnalytics.Builder addLinkTapMetric = BehaviorAnalytics.builder(WeldaTraApplication.getInstance());
        addLinkTapMetric.build().track("ADV:Submit:AddLink:tap");
    }

    private void trackAddLinkLinkSuccessMetric() {

        BehaviorAnalytics.Builder addLinkTapMetric = BehaviorAnalytics.builder(WeldaTraApplication.getInstance());
        addLinkTapMetric.build().track("ADV:Submit:LoadLinkPreview:success");
    }

    private void trackAddLinkLinkErrorMetric() {

        BehaviorAnalytics.Builder addLinkTapMetric = BehaviorAnalytics.builder(WeldaTraApplication.getInstance());
        addLinkTapMetric.build().track("ADV:Submit:LoadLinkPreview:error");
    }
}

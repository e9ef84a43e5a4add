/*
 * Shows an image from a URI in a crop view and hands the cropped result back to the host activity.
 * createFragment stores the URI in the arguments, onCreate reads it back, and onAttach keeps the
 * context. When the menu is prepared, Done is disabled and Glide loads a bitmap sized to the
 * display. A loaded bitmap enables Done; a failed load finishes the activity with RESULT_CANCELED.
 * Tapping Done records an analytics event, saves the crop to MediaStore and returns its URI under
 * "croppedimageuri" with RESULT_OK.
 */
package com.weldatra.advodroid.submitcontent.crop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.edmodo.cropper.CropImageView;
import com.weldatra.advodroid.R;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.fragment.BaseFragment;
import com.weldatra.advodroid.util.BehaviorAnalytics;
import com.weldatra.advodroid.util.LogUtils;
import com.weldatra.advodroid.util.UIUtil;
import com.weldatra.advodroid.util.Util;

import java.io.ByteArrayOutputStream;

public class CropFragment extends BaseFragment {

    /**
     * Filled when onCreateView calls ButterKnife.bind, and null again after unbind.
     */
    @Bind(R.id.crop_image_view)
    CropImageView mCropImageView;

    /**
     * Set in onAttach; Glide and the content resolver both need it.
     */
    private Context mContext;
    /**
     * Kept in a field so the asynchronous Glide callback can enable it. It stays null until the
     * menu is prepared.
     */
    private MenuItem mDoneMenuItem;
    private Uri mImageUri;

    public static Fragment createFragment(Uri imageUri) {
        Bundle args = new Bundle();
        // The key must match the one onCreate reads back.
        args.putParcelable("imageuri", imageUri);

        CropFragment cropFragment = new CropFragment();
        cropFragment.setArguments(args);
        return cropFragment;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.crop_menu, menu);
    }

    // Loads the bitmap into the CropImageView using Glide
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        mDoneMenuItem = menu.findItem(R.id.crop_done_menu_item);
        UIUtil.tintDrawable(mDoneMenuItem.getIcon(), getResources().getColor(R.color.black));
        // Done stays disabled until a bitmap arrives, so it cannot crop an empty view.
        mDoneMenuItem.setEnabled(false);

        // The display size bounds the decoded bitmap; a 1080x1920 display gives a bitmap no larger
        // than that, with fitCenter keeping the aspect ratio. Each call to onPrepareOptionsMenu,
        // for example after the menu is invalidated, starts a new load.
        final Display mDisplay = this.getActivity().getWindowManager().getDefaultDisplay();
        final int width = mDisplay.getWidth();
        final int height = mDisplay.getHeight();

        Glide.with(mContext)
                .load(mImageUri)
                .asBitmap()
                .fitCenter()
                .into(new SimpleTarget<Bitmap>(width, height) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap>
                            glideAnimation) {
                        mCropImageView.setImageBitmap(resource);
                        mCropImageView.setVisibility(View.VISIBLE);
                        if(mDoneMenuItem != null) {
                            mDoneMenuItem.setEnabled(true);
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        // The load can fail after the fragment has been detached, when
                        // getActivity() would be null.
                        if (isAdded()) {
                            getActivity().setResult(Activity.RESULT_CANCELED);
                            getActivity().finish();
                        }
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.crop_done_menu_item) {
            trackCropOkTapMetric();
            Intent data = new Intent();
            // The extra is null when cropping or saving failed.
            data.putExtra("croppedimageuri", getUriFromCrop());
            getActivity().setResult(Activity.RESULT_OK, data);
            getActivity().finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    @Override
    public boolean onBackPressed() {
        // Back is not handled by this fragment.
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the arguments were set by createFragment; without them getArguments() is null
        // and this throws.
        mImageUri = getArguments().getParcelable("imageuri");
        // Required before the framework calls onCreateOptionsMenu and onPrepareOptionsMenu.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.image_cropper, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Returns null when the view is not bound, when cropping throws IllegalArgumentException, or
     * when saving to MediaStore fails.
     */
    private Uri getUriFromCrop() {
        Uri imageUriFromCrop = null;
        if (mCropImageView != null) {
            Bitmap inImage;
            try {
                inImage = mCropImageView.getCroppedImage();
            } catch (IllegalArgumentException e) {
                return imageUriFromCrop;
            }

            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            String path = "";
            try {
                // insertImage stores the bitmap titled "crop" and returns a URI string or null;
                // Uri.parse(null) throws, and the catch below handles that.
                path = MediaStore.Images.Media.insertImage(mContext.getContentResolver(), inImage, "crop", null);
                imageUriFromCrop = Util.getRealPathFromURI(mContext, Uri.parse(path));

            } catch (Exception e) {
                Log.e(LogUtils.getTag(this.getClass()), "Error creating image file", e);
            }
        }

        return imageUriFromCrop;
    }

    private void trackCropOkTapMetric() {
        BehaviorAnalytics.Builder builder = BehaviorAnalytics.builder(WeldaTraApplication.getInstance());
        // The event name is sent as given on each Done tap.
        builder.build().track("ADV:Submit:Crop:Ok:tap");
    }
}

/*
 * Lets a fragment obtain an image from a picker, the camera or a shared stream, and sends every
 * accepted image through CropFragmentActivity before handing the result to a CroppedImageHandler.
 * showSelectImageDialog starts the picker or camera request. The host must forward its
 * onActivityResult to handleOnActivityResult, which picks the next step from the request code.
 * mOutputFileUri carries the camera photo's location from launchTakePhoto to the camera and crop
 * results, and it is cleared whenever the picker is launched. Images from some providers are first
 * copied into the cache with DownloadImageTask, so their crop starts asynchronously after that
 * copy finishes.
 */
package com.weldatra.advodroid.util.submitcontent;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.weldatra.advodroid.R;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.submitcontent.crop.CropFragmentActivity;
import com.weldatra.advodroid.util.BehaviorAnalytics;
import com.weldatra.advodroid.util.UIUtil;

import java.io.File;

/**
 * This class handles picking an image from the gallery or the camera and cropping it.
 * <p/>
 * The way in which you will use this is: <ol> <li>Call showSelectImageDialog() to show the
 * selection for image</li> <li>In the onActivityResult() for the fragment that was passed
 * in, call handleOnActivityResult() on this class.</li> <li>Receive the cropped image
 * in CroppedImageHandler.handleCroppedImage()</li>
 */
public class ImagePicker {


    /**
     * select from gallery.
     */
    private static final int REQUEST_CODE_SELECT_PHOTO = 8761;

    /**
     * TAKE_PICTURE.
     */
    private static final int REQUEST_CODE_TAKE_PICTURE = 8762;

    /**
     * CROP PICTURE.
     */
    private static final int REQUEST_CODE_CROP_PHOTO = 8763;

    /**
     * Request code for images delivered as an Intent.EXTRA_STREAM extra rather than in the
     * intent's data.
     */
    private static final int REQUEST_CODE_SELECT_PHOTO_VIA_OTHER = 8764;


    /**
     * Location the camera writes its photo to; it is also the fallback handed to the handler when
     * cropping fails or is cancelled.
     */
    private Uri mOutputFileUri;

    /**
     * Kept so cancelAlertDialog can dismiss the last dialog shown by showSelectImageDialog.
     */
    private AlertDialog mAlertDialog;


    // This is the callback that cropped images should be handled with
    private CroppedImageHandler mPhotoHandler;
    private Activity mActivity = null;
    private Fragment mFragment = null;

    /*
     *  Callback for cropped images
     */
    public interface CroppedImageHandler {
         void handleCroppedImage(Uri photoUri);
    }

    /*
      *  Constructor that takes in fragment that is used for image
      */

    public ImagePicker(Fragment fragment, CroppedImageHandler handler) {
        mFragment = fragment;
        mOutputFileUri = null;
        mPhotoHandler = handler;
        // The activity is captured once here and used for dialogs, toasts, content queries and the
        // crop intent.
        mActivity = fragment.getActivity();
    }


    public void showSelectImageDialog() {

        AlertDialog.Builder alertbox = new AlertDialog.Builder(mActivity);
        alertbox.setTitle(R.string.image_select);
        alertbox.setItems(R.array.photo_dialog_items,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        UIUtil.hideKeyboard(mActivity);
                        // Indices follow the order of R.array.photo_dialog_items: 0 picks an
                        // existing photo and 1 takes a new one. Any other index does nothing.
                        switch (which) {
                            case 0:
                                trackExistingPhotoTapMetric();
                                launchSelectPhoto();
                                dialog.dismiss();
                                break;
                            case 1:
                                trackNewPhotoTapMetric();
                                launchTakePhoto();
                                dialog.dismiss();
                                break;
                        }
                    }
                });
        // Cancelling the dialog does nothing
        alertbox.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
               // NO op
            }
        });
        // show() both displays the dialog and returns it, so it can be dismissed later.
        mAlertDialog = alertbox.show();
    }

    public void cancelAlertDialog() {
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
        }
    }

    /**
     * Handles the results of the select, take, crop and share requests started by this class.
     */
    public void handleOnActivityResult(int requestCode, int resultCode,
                                       Intent data) {

        if (requestCode == REQUEST_CODE_SELECT_PHOTO) {
            if (resultCode == Activity.RESULT_OK) {
                // Some pickers return the image URI in the action string instead of the data
                // field, so the action is tried as a fallback.
                Uri selectedImageUri = data.getData();
                if ((selectedImageUri == null)
                        && (data.getAction() != null)) {
                    selectedImageUri = Uri.parse(data.getAction());
                }
                if (selectedImageUri != null) {
                    // This projection only serves the check below that the URI resolves to a row;
                    // the column values are never read.
                    String[] filePathColumn = {MediaStore.Images.Media.DATA, OpenableColumns.DISPLAY_NAME};
                    final String path = selectedImageUri.toString();
                    if (path != null && path.startsWith("content://com.android.gallery3d.provider")) {
                        selectedImageUri = Uri.parse(path.replace("com.android.gallery3d", "com.google.android.gallery3d"));
                    }
                    if (path != null && (path.startsWith("content://com.sec.android.gallery3d.provider") ||
                            path.startsWith("content://com.google.android.gallery3d") ||
                            path.startsWith("content://com.google.android.apps.photos.content") ||
                            path.startsWith("content://com.android.providers.media.documents") ||
                            path.startsWith("content://com.google.android.apps.docs.storage"))) {
                        // For these providers the image is first copied to the app cache
                        // (viewInGallery false). The crop then starts from the scanned copy's URI
                        // in the callback, after handleOnActivityResult has already returned.
                        final DownloadImageTask downloader = new DownloadImageTask(
                                this.mActivity, mActivity.getString(R.string.downloading_image_),
                                false /*viewInGallery*/);
                        downloader.setImageDownloadedCallback(new IImageDownloadedCallback() {
                            @Override
                            public void imageDownloaded(Uri downloadedImageUri) {
                                cropImageOrHandle(downloadedImageUri);
                            }
                        });
                        downloader.execute(path);
                    } else if (path != null && path.startsWith("file:")) {
                        cropImageOrHandle(selectedImageUri);
                    } else {
                        // Any other content URI is accepted only if the resolver returns at least
                        // one row for it; a null or empty cursor shows the error toast.
                        Cursor cursor = mActivity.getContentResolver().query(selectedImageUri,
                                filePathColumn, null, null, null);
                        boolean found = cursor != null && cursor.moveToFirst();
                        if (cursor != null) {
                            cursor.close();
                        }
                        if (found) {
                            cropImageOrHandle(selectedImageUri);
                        } else {
                            showErrorToast();
                        }
                    }
                } else {
                    showErrorToast();
                }
            }

        } else if (requestCode == REQUEST_CODE_TAKE_PICTURE) {
            if (resultCode == Activity.RESULT_OK) {
                /* Get the output file Uri */
                final Uri imageUri = mOutputFileUri;
                if (imageUri != null) {
                    // The photo is registered with the media scanner before cropping so it also
                    // appears in the gallery.
                    galleryAddPic(imageUri);
                    cropImageOrHandle(imageUri);
                } else {
                    showErrorToast();
                }
            }
        } else if (requestCode == REQUEST_CODE_CROP_PHOTO) {
            if (resultCode == Activity.RESULT_OK) {
                Bundle extras = data.getExtras();
                // The crop activity returns its output under the croppedimageuri extra.
                Uri croppedImageUri = (Uri) extras.getParcelable("croppedimageuri");

                if (croppedImageUri == null) {
                    Toast.makeText(mActivity,
                            R.string.could_not_crop_picture, Toast.LENGTH_SHORT)
                            .show();
                    // The uncropped source is used instead. After a picker selection,
                    // launchSelectPhoto has already cleared mOutputFileUri, so the handler then
                    // receives null.
                    mPhotoHandler.handleCroppedImage(mOutputFileUri);
                } else {
                    mPhotoHandler.handleCroppedImage(croppedImageUri);
                }
            } else if (resultCode == REQUEST_CODE_SELECT_PHOTO) {
                launchSelectPhoto();
            } else {
                // On cancel or any other result, only a camera photo is passed on uncropped; after
                // a picker selection the handler is not called.
                if (mOutputFileUri != null) {
                    Toast.makeText(mActivity,
                            R.string.could_not_crop_picture, Toast.LENGTH_SHORT)
                            .show();
                    mPhotoHandler.handleCroppedImage(mOutputFileUri);
                }
            }
        } else if (requestCode == REQUEST_CODE_SELECT_PHOTO_VIA_OTHER
                && resultCode == Activity.RESULT_OK) {
            // The image URI is read from the EXTRA_STREAM extra and is then cropped like images
            // from the other sources.
            final Uri selectedImageUri = (Uri) data.getExtras()
                    .get(Intent.EXTRA_STREAM);
            if (selectedImageUri != null) {
                cropImageOrHandle(selectedImageUri);
            } else {
                showErrorToast();
            }
        }
    }

    /**
     * Starts the activity from the fragment when there is one, so that the
     * result is delivered to the fragment; otherwise from the activity.
     */
    private void doCorrectStartActivityForResult(Intent intent,
            int requestCode) {
        if (mFragment != null) {
            mFragment.startActivityForResult(
                    intent,
                    requestCode);
        } else {
            mActivity.startActivityForResult(intent, requestCode);
        }
    }

    private void launchSelectPhoto() {

        // Cleared so that a stale camera URI is never used as the crop fallback for a picked
        // image.
        mOutputFileUri = null;
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // CATEGORY_OPENABLE limits the choice to content that can be opened as a stream.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        doCorrectStartActivityForResult(intent,
                REQUEST_CODE_SELECT_PHOTO);

    }

    private void launchTakePhoto() {
        // The millisecond timestamp gives each shot its own file name in the external storage
        // root.
        mOutputFileUri = Uri.fromFile(new File(
                Environment.getExternalStorageDirectory(), "user_photo_"
                + System.currentTimeMillis() + ".jpg"));
        /*
         * The camera app writes the photo to mOutputFileUri
         */
        final Intent intent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mOutputFileUri);
        doCorrectStartActivityForResult(intent,
                REQUEST_CODE_TAKE_PICTURE);
    }

    private void cropImageOrHandle(Uri sourceImageUri) {

        // Every accepted image, whatever its source, goes through the crop screen, and its result
        // comes back under REQUEST_CODE_CROP_PHOTO.
        Intent intent = CropFragmentActivity
                .createIntent(mActivity, sourceImageUri);

        doCorrectStartActivityForResult(intent, REQUEST_CODE_CROP_PHOTO);
    }

    private void showErrorToast() {
        Toast.makeText(mActivity,
                R.string.could_not_retrieve_photo,
                Toast.LENGTH_SHORT).show();
    }

    private void galleryAddPic(Uri imageFileUri) {
        Intent mediaScanIntent = new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(imageFileUri.getPath());
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        WeldaTraApplication.getInstance().sendBroadcast(
                mediaScanIntent);
    }

    /* BEHAVIOR ANALYTICS METHODS */

    private void trackExistingPhotoTapMetric() {
        // Records the tap on the existing-photo item; it is called before the picker starts.
        BehaviorAnalytics.Builder bab = BehaviorAnalytics
                .builder(WeldaTraApplication.getInstance());
        bab.build().track("ADV:Submit:SelectPhoto:ExistingPhoto:tap");
    }

    private void trackNewPhotoTapMetric() {
        // Records the tap on the take-photo item; it is called before the camera starts.
        BehaviorAnalytics.Builder bab = BehaviorAnalytics
                .builder(WeldaTraApplication.getInstance());
        bab.build().track("ADV:Submit:SelectPhoto:NewPhoto:tap");
    }

}

/*
 * Robolectric tests of creating a post cover several flows: the walkthrough on the post form; a
 * link post with its checks, removal, channel choice and a retry after a refusal; text shared from
 * another app; and photo posts from the gallery or the camera. Each test signs in and drives the
 * screens through the host and view helpers of AppTestCase. It then checks both the UI and what
 * the server's store holds. The store is changed directly to seed a title or to force a refusal,
 * and the last entry of its items list is read as the post just sent. The helpers keep the order
 * each flow needs: openNewPost waits for the form, choosePhotoFrom goes through the permission
 * prompt before a source is picked, and cropIntoThePost returns to the form with the photo
 * attached.
 */
package com.weldatra.advodroid;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.weldatra.advodroid.activity.MainActivity;
import com.weldatra.advodroid.submitcontent.SubmitContentActivity;
import com.weldatra.advodroid.walkthrough.MaterialShowcaseView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SubmitJobsTest extends AppTestCase {
    /**
     * The running application: its strings are what UI text is compared against, its package
     * manager resolves the share intent, and its content resolver gets the picture URIs
     * registered.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private SubmitContentActivity openNewPost() {
        click(R.id.fab_create_content);
        SubmitContentActivity submit = waitForScreen(SubmitContentActivity.class);
        // The form can be on top before its add-link view exists, so waiting for that view means
        // later clicks find it.
        host.waitFor("the post form", () -> host.top().findViewById(R.id.add_link) != null);
        return submit;
    }

    private MaterialShowcaseView walkthrough() {
        // Searches the top window's decor view for the showcase overlay; the tests read null as no
        // walkthrough showing.
        return find(host.top().getWindow().getDecorView(), MaterialShowcaseView.class);
    }

    private void confirm(Dialog dialog) {
        // The support-library AlertDialog does not extend the platform one, so each needs its own
        // cast to reach the positive button; any other Dialog throws ClassCastException here.
        if (dialog instanceof android.support.v7.app.AlertDialog) {
            ((android.support.v7.app.AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).performClick();
        } else {
            ((AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).performClick();
        }
        // Settling after the click lets the dialog's handler, and whatever it starts, run before
        // the caller checks the outcome.
        host.settle();
    }

    @Test
    public void walkthroughShowsOnceOnTheNewPostScreen() {
        signInAsAda();
        openNewPost();
        // The steps must appear in this order, and each is found by its text inside the overlay.
        for (String step : new String[]{"Add a photo", "Add a link", "Pick channels"}) {
            host.waitFor("the walkthrough step " + step, () -> walkthrough() != null && findText(walkthrough(), step) != null);
            // Only the last step, Pick channels, offers Got it; the first two advance with Next.
            View dismiss = findText(walkthrough(), step.equals("Pick channels") ? "Got it" : "Next");
            dismiss.performClick();
            host.settle();
        }
        assertNull(walkthrough());
        host.top().finish();
        host.settle();

        // The form is opened a second time from the main screen to show that the walkthrough is
        // not repeated.
        waitForScreen(MainActivity.class);
        openNewPost();
        // Thirty settles give a delayed walkthrough time to appear before the test asserts that
        // none did.
        for (int i = 0; i < 30; i++) {
            host.settle();
        }
        assertNull(walkthrough());
    }

    @Test
    public void linkPostCanBeRemovedAndGoesToTheChosenChannelAndRetriesAfterAFailure() {
        // A title beyond Latin-1, here with a dash, reaches the server as it is.
        server().store().seed.getAsJsonArray("pages").get(0).getAsJsonObject().addProperty("title", "A page — worth sharing");
        signInAsAda();
        openNewPost();
        click(R.id.add_link);
        // The URL dialog stays open after a failed confirm, so the same dialog and field are
        // reused for each attempt below.
        Dialog urlDialog = ShadowDialog.getLatestDialog();
        EditText url = urlDialog.findViewById(R.id.url_entry);
        confirm(urlDialog);
        // An empty field gives the missing-link error, and text that is not a URL gives the
        // invalid-link error.
        assertEquals(app.getString(R.string.missing_link), url.getError().toString());
        url.setText("not a link");
        confirm(urlDialog);
        assertEquals(app.getString(R.string.invalid_link), url.getError().toString());
        // A valid link to the sample page; its preview title must keep the dash seeded above.
        url.setText("http://127.0.0.1:8720/pages/sample-link");
        confirm(urlDialog);
        host.waitFor("the link's preview", () -> ((TextView) view(R.id.preview_text)).getText().toString().equals("A page — worth sharing"));
        // Removing the preview asks for confirmation; afterwards the preview is hidden and the
        // add-photo prompt is back.
        click(R.id.image_remove);
        confirm(ShadowDialog.getLatestDialog());
        assertEquals(View.GONE, view(R.id.preview_text).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.tap_to_add_photo).getVisibility());
        // Adding the same link again restores the preview that the submission below sends.
        click(R.id.add_link);
        urlDialog = ShadowDialog.getLatestDialog();
        ((EditText) urlDialog.findViewById(R.id.url_entry)).setText("http://127.0.0.1:8720/pages/sample-link");
        confirm(urlDialog);
        host.waitFor("the link's preview again", () -> view(R.id.preview_text).getVisibility() == View.VISIBLE);

        type(R.id.description_text, "Worth a read");
        // The first tap on the update item opens the channel chooser rather than sending the post.
        shadowOf((android.app.Activity) host.top()).clickMenuItem(R.id.menu_update_post);
        host.settle();
        AlertDialog channels = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.select_channels_dialog), shadowOf(channels).getTitle().toString());
        // The third list item is the channel that the UI then names Products and that the server
        // records as id 2.
        shadowOf(channels).clickOnItem(2);
        confirm(channels);
        assertEquals("Products", ((TextView) view(R.id.feed_attribution)).getText().toString());

        // The server refuses the first try; Retry sends the same post again.
        server().store().membership("900").status = "pending";
        // With the membership pending, the post is refused, and the app goes back to the main
        // screen showing the failure message.
        shadowOf((android.app.Activity) host.top()).clickMenuItem(R.id.menu_update_post);
        waitForScreen(MainActivity.class);
        waitForText(app.getString(R.string.post_submission_failure));
        // Making the membership active again before tapping Retry lets the same post through.
        server().store().membership("900").status = "active";
        clickText(app.getString(R.string.retry));
        waitForText(app.getString(R.string.post_submission_success));
        // The newest entry in the store's items is the retried post, so its fields prove that the
        // link, chosen channel, title and description were kept.
        JsonObject post = server().store().items.get(server().store().items.size() - 1);
        assertEquals("[\"2\"]", post.getAsJsonArray("channels").toString());
        assertEquals("http://127.0.0.1:8720/pages/sample-link", post.get("external_content_url").getAsString());
        assertEquals("A page — worth sharing", post.get("title").getAsString());
        assertEquals("Worth a read", post.get("description").getAsString());
    }

    @Test
    public void textSharedFromAnotherAppOpensTheNewPostScreenOrTheStart() {
        // The link sits inside other words, and the preview checked later proves that the app
        // found it within the text.
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "Look at this http://127.0.0.1:8720/pages/sample-link");
        // Resolving the implicit intent finds the activity registered for plain-text shares, and
        // starting it by class name sends the share straight there.
        android.content.pm.ResolveInfo target = app.getPackageManager().resolveActivity(share, 0);
        assertNotNull(target);
        host.start(new Intent(share).setClassName(target.activityInfo.packageName, target.activityInfo.name));
        // Without a signed-in user, the share leads to the program list instead of the post form.
        waitForScreen(com.weldatra.advodroid.login.programlist.ProgramListActivityV2.class);
        // Closing every activity gives the signed-in attempt a fresh start.
        host.finishAll();

        signInAsAda();
        // Over a real network the preview comes well after the screen is up; the server holds
        // its answer until then.
        synchronized (server()) {
            host.start(new Intent(share).setClassName(target.activityInfo.packageName, target.activityInfo.name));
        }
        waitForScreen(SubmitContentActivity.class);
        host.waitFor("the shared link's preview", () -> host.top().findViewById(R.id.preview_text) != null
                && ((TextView) view(R.id.preview_text)).getText().toString().equals("A page worth sharing"));
        // The preview's host line shows where the link points.
        assertTrue(((TextView) view(R.id.preview_host)).getText().toString().contains("127.0.0.1"));
    }

    /**
     * Writes a picture to the file, and lets Robolectric's content resolver open its file URI as
     * the platform does.
     */
    private android.net.Uri picture(java.io.File file) throws java.io.IOException {
        // PNG ignores the quality argument, so 100 only fills the parameter; try-with-resources
        // closes the stream even if compress throws.
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(640, 480, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        android.net.Uri uri = android.net.Uri.fromFile(file);
        // Each open returns a new FileInputStream, so the app can read the picture more than once,
        // and a missing file fails the test as an AssertionError.
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new java.io.FileInputStream(file);
            } catch (java.io.FileNotFoundException e) {
                throw new AssertionError(e);
            }
        });
        return uri;
    }

    /**
     * Taps the photo area, lets the app use storage and picks the source; returns the intent
     * that the app hands to the gallery or the camera.
     */
    private Intent choosePhotoFrom(int source) {
        View photo = view(R.id.submit_image);
        // A down and then an up at (10,10), both at event time 0, reach the view as a tap through
        // its touch handling rather than through performClick.
        photo.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        photo.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
        host.settle();
        // A dialog comes before the permission request, and its positive button leads to that
        // request.
        confirm(ShadowDialog.getLatestDialog());
        // The system asks the user, who allows the app to use storage.
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request =
                shadowOf((android.app.Activity) host.top()).getLastRequestedPermission();
        // Only the first requested permission is checked, and it must be storage write access.
        assertEquals(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // Robolectric records the request but does not answer it, so the grant is made on the
        // shadow and the callback is called by hand with the same request code.
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        host.top().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        host.settle();
        // The tests' intent actions show that item 0 is the gallery and item 1 is the camera.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(source);
        host.settle();
        // The newest intent the host recorded as going to another app is the one the source choice
        // produced.
        return host.otherApps.get(host.otherApps.size() - 1);
    }

    private void cropIntoThePost() {
        waitForScreen(com.weldatra.advodroid.submitcontent.crop.CropFragmentActivity.class);
        host.waitFor("the photo to crop", () -> view(R.id.crop_image_view).getVisibility() == View.VISIBLE);
        // The done item sends the crop back; the form counts as updated once its remove-image
        // control is visible.
        shadowOf((android.app.Activity) host.top()).clickMenuItem(R.id.crop_done_menu_item);
        waitForScreen(SubmitContentActivity.class);
        host.waitFor("the photo in the post", () -> view(R.id.image_remove).getVisibility() == View.VISIBLE);
    }

    @Test
    public void photoPostIsCroppedAndUploaded() throws Exception {
        // Registers MediaStoreProvider under the media store's authority so that the app's media
        // store calls reach it.
        org.robolectric.Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        android.net.Uri pictureUri = picture(new java.io.File(app.getExternalFilesDir(null), "beach.png"));
        signInAsAda();
        openNewPost();
        Intent gallery = choosePhotoFrom(0);
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // Answering with RESULT_OK and the picture's URI as data is the reply a gallery gives.
        host.answer(gallery, android.app.Activity.RESULT_OK, new Intent().setData(pictureUri));
        cropIntoThePost();

        shadowOf((android.app.Activity) host.top()).clickMenuItem(R.id.menu_update_post);
        host.settle();
        AlertDialog channels = ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 of the chooser is recorded by the server as channel 3.
        shadowOf(channels).clickOnItem(1);
        confirm(channels);
        // The second tap sends the post, now that a channel is chosen.
        shadowOf((android.app.Activity) host.top()).clickMenuItem(R.id.menu_update_post);
        waitForScreen(MainActivity.class);
        waitForText(app.getString(R.string.post_submission_success));
        // Exactly one upload means the cropped photo was sent once, and the post refers to it by a
        // path under /uploads/.
        assertEquals(1, server().store().uploads.size());
        JsonObject post = server().store().items.get(server().store().items.size() - 1);
        assertEquals("[\"3\"]", post.getAsJsonArray("channels").toString());
        assertTrue(post.get("background_image_url").getAsString().startsWith("/uploads/"));
    }

    @Test
    public void photoTakenWithTheCameraIsCroppedIntoThePost() throws Exception {
        org.robolectric.Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        signInAsAda();
        openNewPost();
        Intent camera = choosePhotoFrom(1);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera app writes the photo to the media store's item, the file that the app named.
        android.database.Cursor item = app.getContentResolver().query(
                (android.net.Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), null, null, null, null);
        // The first column of the item's row is read as the path of the file where the photo
        // belongs.
        item.moveToFirst();
        picture(new java.io.File(item.getString(0)));
        item.close();
        // The camera reports success with no data intent, since the photo is already where
        // EXTRA_OUTPUT pointed.
        host.answer(camera, android.app.Activity.RESULT_OK, null);
        cropIntoThePost();
    }
}

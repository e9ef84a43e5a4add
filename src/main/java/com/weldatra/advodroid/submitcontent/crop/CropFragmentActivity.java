/*
 * Hosts CropFragment for the image URI passed in the "imageuri" extra, and finishes with a toast
 * when extras are missing. Home and back both call close(), which sets result code 8761 with
 * action "Launch image selection" and finishes. The fragment's Done item sets RESULT_OK itself.
 */
package com.weldatra.advodroid.submitcontent.crop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MenuItem;
import android.widget.Toast;

import com.weldatra.advodroid.R;
import com.weldatra.advodroid.activity.BaseFragmentActivity;
import com.weldatra.advodroid.fragment.BaseFragment;

public class CropFragmentActivity extends BaseFragmentActivity implements BaseFragment.FragmentBackHandlerInterface {
    public static Intent createIntent(Context context, Uri imageUri) {
        Intent intent = new Intent(context, CropFragmentActivity.class);
        intent.putExtra("imageuri", imageUri);
        return intent;
    }

    @Override
    public void setSelectedFragment(BaseFragment backHandledFragment) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without extras there is no URI to crop, so the activity shows an error and finishes.
        if(getIntent() != null && getIntent().getExtras() !=null) {
            Fragment newFragment = CropFragment.createFragment
                    ((Uri) (getIntent().getExtras().getParcelable("imageuri")));
            // Adds rather than replaces into R.id.root_container; commitAllowingStateLoss does not
            // throw if state was already saved.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.root_container, newFragment)
                    .commitAllowingStateLoss();
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.crop);
        } else {
            Toast.makeText(this, R.string.error_bad_screen_configuration_, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home also falls through to super after close() has already called finish().
        if (item.getItemId() == android.R.id.home)
            close();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // close() sets the 8761 result and finishes before the default back handling runs.
        close();
        super.onBackPressed();
    }

    @Override
    public void close() {
        Intent intent = new Intent();
        intent.setAction("Launch image selection");
        // This result replaces any result set earlier, including one set by the fragment.
        setResult(8761,
                intent);
        finish();
    }
}

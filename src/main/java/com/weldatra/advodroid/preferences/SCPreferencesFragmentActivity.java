/*
 * Hosts the preferences fragment in the window's content area and treats the Up arrow as Back.
 */
package com.weldatra.advodroid.preferences;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.weldatra.advodroid.R;

/**
 * The settings screen: it shows SCPreferencesFragment below an action bar with an Up arrow.
 */
public class SCPreferencesFragmentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle(R.string.settings);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // After recreation the fragment manager restores the fragment itself; adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new SCPreferencesFragment())
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Finishes instead of navigating to a parent, returning to whichever screen opened
            // settings.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

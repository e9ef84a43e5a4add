package com.weldatra.advodroid.activity;

import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.weldatra.advodroid.R;

/**
 * A screen that hosts fragments below a toolbar, which serves as its action bar.
 */
public class BaseFragmentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutToInflate());
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
    }

    /**
     * The default layout holds the toolbar and the root_container for the fragments.
     */
    protected int getLayoutToInflate() {
        return R.layout.base_fragment_activity;
    }

    protected void setActionBarTitle(@StringRes int title) {
        getSupportActionBar().setTitle(title);
    }

    public void close() {
        finish();
        animateExit();
    }

    protected void animateExit() {
        overridePendingTransition(0, R.anim.slide_out_to_right);
    }
}

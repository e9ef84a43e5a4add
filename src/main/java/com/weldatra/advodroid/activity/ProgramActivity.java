/*
 * A full-screen loading screen that fetches the programs for this app's package and platform every
 * time it resumes. On success, exactly one program goes straight to its welcome screen through
 * ProgramAdapter. Any other count opens the program list, with the response passed along as JSON.
 * Server and offline errors show an indefinite snackbar whose Retry runs the fetch again. The
 * spinner is shown before each request and hidden on success or on a handled error.
 */
package com.weldatra.advodroid.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.volley.Response;
import com.weldatra.advodroid.R;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.adapter.ProgramAdapter;
import com.weldatra.advodroid.api.base.ApiErrorListener;
import com.weldatra.advodroid.api.base.ApiErrorResponse;
import com.weldatra.advodroid.api.services.AdminService;
import com.weldatra.advodroid.databinding.ProgramActivityModel;
import com.weldatra.advodroid.login.programlist.ProgramListActivityV2;
import com.weldatra.advodroid.model.ProgramResponse;
import com.weldatra.advodroid.util.JsonUtil;
import com.weldatra.advodroid.util.LogUtils;

import javax.inject.Inject;

public class ProgramActivity extends AppCompatActivity {

    /**
     * Filled by the application component in onCreate; it must be set before onResume, because
     * initializePrograms uses it.
     */
    @Inject
    transient AdminService mAdminService;

    private static final String TAG = LogUtils.getTag(ProgramActivity.class);
    private ProgramActivityModel mViewBinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this and the fullscreen flag
        // come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mViewBinder = DataBindingUtil.setContentView(this, R.layout.activity_program);
        WeldaTraApplication.get(WeldaTraApplication.getInstance()).component().inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume means returning from the next screen requests the program list
        // again.
        initializePrograms();
    }


    private void initializePrograms() {
        mViewBinder.loading.setVisibility(View.VISIBLE);
        mAdminService.getPrograms(getApplicationContext().getPackageName(), getString(R.string.platform),
                new Response.Listener<ProgramResponse>() {
                    @Override
                    public void onResponse(ProgramResponse responseObject) {
                        ProgramAdapter programAdapter = new ProgramAdapter(ProgramActivity.this, responseObject);
                        // Navigation is skipped once the activity is finishing, but the spinner is
                        // still hidden below.
                        if (!isFinishing()) {
                            if (responseObject != null) {
                                // Only a count of exactly one goes straight in; for example 0 or 3
                                // programs both open ProgramListActivityV2.
                                if (responseObject.getPrograms().size() == 1) {
                                    programAdapter.launchWelcomeActivity(responseObject.getPrograms().get(0));
                                } else {
                                    startActivity(ProgramListActivityV2.makeIntent(ProgramActivity.this, JsonUtil.objToString(responseObject)));
                                }
                            }
                        }
                        mViewBinder.loading.setVisibility(View.GONE);
                    }
                }, new ApiErrorListener() {
                    @Override
                    protected void handleServerError(ApiErrorResponse errorResponse) {
                        // Server errors run the base listener's handling before showing the
                        // generic error text; the offline case below skips that.
                        super.handleServerError(errorResponse);
                        handleError(getString(R.string.api_404_error));
                    }

                    @Override
                    protected void handleNoNetwork(ApiErrorResponse e) {
                        handleError(getString(R.string.network_offline));
                    }
                });
    }

    /**
     * Hides the spinner and shows a white, indefinite snackbar with black text; its text becomes
     * errorText, and Retry calls initializePrograms, which shows the spinner again.
     */
    private void handleError(String errorText) {
        mViewBinder.loading.setVisibility(View.GONE);
        Snackbar snackbar = Snackbar.make(mViewBinder.programListLayout, R.string.post_submission_success, Snackbar.LENGTH_LONG);
        View snackbarView = snackbar.getView();
        snackbar.setText(errorText);
        TextView tv = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        tv.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
        snackbar.setDuration(Snackbar.LENGTH_INDEFINITE);
        snackbarView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), android.R.color.white));
        snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_notification_button));
        snackbar.setAction(R.string.retry, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initializePrograms();
            }
        });
        snackbar.show();
    }
}

/*
 * Runs the multi-screen login flow: it fetches the flow tree from the server, then shows one
 * fragment per stage in a single container and moves between them on EventBus events. onCreate
 * sets up the progress dialog and layout and calls getAuthFlowObject. Its response builds the view
 * controller and fragment manager that initLoginFlow and navigateToFlow need, and until then any
 * navigation shows the error screen. Fragments post FlowNavigationEvent to move to a stage by
 * lookup code and SubmissionEvent to authenticate. The server's reply picks the next stage or,
 * with a session id, hands over to AuthorizationActivity.
 */
package com.weldatra.advodroid.login.authentication;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.android.volley.Response;
import com.weldatra.advodroid.R;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.StateManager;
import com.weldatra.advodroid.activity.WelcomeActivity;
import com.weldatra.advodroid.api.base.ApiErrorListener;
import com.weldatra.advodroid.api.base.ApiErrorResponse;
import com.weldatra.advodroid.api.model.AuthenticationFlowResponse;
import com.weldatra.advodroid.api.model.AuthenticationResponse;
import com.weldatra.advodroid.api.services.AuthenticationService;
import com.weldatra.advodroid.databinding.LoginViewModel;
import com.weldatra.advodroid.events.ExternalNavigationEvent;
import com.weldatra.advodroid.events.FlowNavigationEvent;
import com.weldatra.advodroid.events.SubmissionErrorEvent;
import com.weldatra.advodroid.events.SubmissionEvent;
import com.weldatra.advodroid.fragment.BaseFragment;
import com.weldatra.advodroid.login.authentication.datamodels.LoginViewDataModel;
import com.weldatra.advodroid.login.authentication.fragments.LoginNotificationFragment;
import com.weldatra.advodroid.login.authentication.viewcontroller.FlowManager;
import com.weldatra.advodroid.login.authentication.viewcontroller.LoginFragmentManager;
import com.weldatra.advodroid.login.authentication.viewcontroller.LoginViewController;
import com.weldatra.advodroid.login.authorization.AuthorizationActivity;
import com.weldatra.advodroid.util.ApiUtils;
import com.weldatra.advodroid.util.LogUtils;

import java.net.HttpURLConnection;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Login Flow manager Activity
 * Manages Login flow screens and the transitions between them
 * */
public class LoginActivity extends AppCompatActivity implements BaseFragment.FragmentBackHandlerInterface {

    private static final String TAG = LogUtils.getTag(LoginActivity.class);

    /**
     * Last non-blank email seen in a navigation or submission event; it is passed to each new
     * screen as email_data so it need not be typed again.
     */
    private String mLoginEmail;
    /**
     * Stage code read from the code_default extra; when set, the flow opens at that stage instead
     * of its first screen.
     */
    private String mDefaultCode;
    @Inject AuthenticationService mAuthenticationService;
    private LoginFragmentManager mLoginFragmentManager;
    private LoginViewController mLoginViewController;
    private LoginViewModel mViewBinder;
    /**
     * Fragment that gets the first chance at the back button; set by a fragment through
     * setSelectedFragment and reset to the fragment in the container on each back stack change.
     */
    private BaseFragment selectedFragment;
    private ProgressDialog mProgressDialog;
    private String mCurrentStage;

    @Subscribe
    public void onEvent(final FlowNavigationEvent navigationEvent) {
        if (StringUtils.isNotBlank(navigationEvent.mEmail)) {
            mLoginEmail = navigationEvent.mEmail;
        }
        // If this arrives before the flow tree has loaded, navigateToFlow shows the error screen
        // instead.
        navigateToFlow(navigationEvent.mLookupCode, false);
    }

    @Subscribe
    public void onEvent(final SubmissionEvent submissionEvent) {
        if (StringUtils.isNotBlank(submissionEvent.mEmail)) {
            mLoginEmail = submissionEvent.mEmail;
        }
        mCurrentStage = submissionEvent.mStage;
        // The request uses the email in the event even when it is blank; only a non-blank one
        // replaces the stored email.
        submissionApiCall(submissionEvent);
    }

    @Subscribe
    public void onEvent(final ExternalNavigationEvent externalNavigationEvent) {
        startActivity(WelcomeActivity.makeIntent(this, externalNavigationEvent.endPoint));
    }

    @Override
    public void setSelectedFragment(BaseFragment backHandledFragment) {
        this.selectedFragment = backHandledFragment;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come before getAuthFlowObject, which uses the service.
        WeldaTraApplication.get(WeldaTraApplication.getInstance()).component().inject(this);

        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(getResources().getString(R.string.awaiting_awesomeness));

        // requestWindowFeature has to run before setContentView below, so the window is configured
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //Ensure there are no fragments in the stack
        clearFragmentStack();

        // Any back stack the fragment manager restored on recreation has just been popped, so the
        // flow always starts again from the fetch below.
        mViewBinder = DataBindingUtil.setContentView(this, R.layout.login_multi_state_view);

        //Set the initial view to progress view(default step)
        mViewBinder.multiState.setViewState(3);

        // Null when the activity was started with the one-argument makeIntent.
        mDefaultCode = getIntent().getStringExtra("code_default");
        initListeners();

        // Fetch the entire authentication flow tree
        getAuthFlowObject();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The register and unregister pair limits event delivery to the foreground; an event
        // posted while the activity is paused never reaches it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        // Dismissed here so the dialog does not outlive the activity window if it is destroyed
        // while a request is pending.
        mProgressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    public static Intent makeIntent(final Activity activity) {
        Intent i = new Intent(activity, LoginActivity.class);
        return i;
    }

    public static Intent makeIntent(final Context activity, final String initialStep) {
        Intent i = new Intent(activity, LoginActivity.class);
        // Read back in onCreate as mDefaultCode, which makes initLoginFlow open this stage
        // directly.
        i.putExtra("code_default", initialStep);
        return i;
    }

    //region Utilities

    private void initListeners() {

        // Need to register fragment backstack listeners
        // Distinction between System level back button and custom back button
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            public void onBackStackChanged() {
                // After any push or pop, the fragment now in the container becomes the back
                // handler, so back presses reach the visible screen even if it never called
                // setSelectedFragment.
                selectedFragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.root_container);
            }
        });
    }

    // Fetch the entire authentication flow tree
    private void getAuthFlowObject() {

        // Asks for the flow of the current program id stored in StateManager.
        mAuthenticationService.getAuthenticationFlow(
                StateManager.getCurrentProgramId(this),
                new Response.Listener<AuthenticationFlowResponse>() {
                    @Override
                    public void onResponse(AuthenticationFlowResponse response) {

                        // Skips setup when the response arrives after the activity has started
                        // finishing, so no fragments are added to a closing activity.
                        if (!isFinishing()) {

                            // Both helpers are created only here, and initLoginFlow and
                            // navigateToFlow check them for null, so every screen change waits on
                            // this response.
                            FlowManager flowManager = new FlowManager(response.getFlow());
                            mLoginViewController = new LoginViewController(flowManager);

                            mLoginFragmentManager = new LoginFragmentManager();
                            initLoginFlow();
                        }
                    }
                },
                new ApiErrorListener(){
                    @Override
                    protected void handleServerError(ApiErrorResponse errorResponse) {
                        super.handleServerError(errorResponse);
                        if (!isFinishing()) {
                            showErrorScreen();
                            Log.e(TAG, "Failed to get Auth Flow object");
                        }
                    }

                    @Override
                    protected void handleNoNetwork(ApiErrorResponse e) {
                        super.handleNoNetwork(e);
                        mProgressDialog.dismiss();
                        ApiUtils.showOfflineDialog(LoginActivity.this,true);
                    }
                });
    }

    private void initLoginFlow() {
        if(mLoginFragmentManager == null || mLoginViewController == null) {
            showErrorScreen();
            return;
        }
        // Leaves the initial state 3 set in onCreate; state 1 is the one showErrorScreen uses.
        mViewBinder.multiState.setViewState(0);

        //Get the flow object for the default code,
        // to display the header and description
        AuthenticationFlowResponse.Flow flowData = mLoginViewController.getFlowObjectForCode(LoginViewController.CODE_DEFAULT);

        //Populate the header and description
        LoginViewDataModel loginViewDataModel = new LoginViewDataModel();
        // The header and description always come from the default stage, even when mDefaultCode
        // opens a later stage.
        loginViewDataModel.setTitle(flowData.getHeader());
        loginViewDataModel.setDescription(flowData.getDescription());
        mViewBinder.setData(loginViewDataModel);

        //initialize the flow
        //Two possible options for login flow
        //1. Start from the first screen of the flow
        //2. Open a specific screen in the flow

        //If the default code is not specified
        // Open the first screen of the flow

        if(StringUtils.isBlank(mDefaultCode)) {
            // Get the first view to display in the flow
            Fragment loginFragment = mLoginFragmentManager.getLoginFragment(
                    mLoginViewController.getDefaultViewTemplate());
            // A first screen of an unknown stage gives no fragment and shows the error screen.
            if (loginFragment == null) {
                showErrorScreen();
                return;
            }
            Bundle data = new Bundle();

            //send flow data to the loginFragment's arguments
            data.putSerializable("flow_data", flowData);
            data.putString("email_data", mLoginEmail);
            loginFragment.setArguments(data);

            // Enter the View
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_from_right,
                    R.anim.slide_out_to_left, R.anim.slide_in_from_left, R.anim.slide_out_to_right);
            // Added rather than replaced because the container is still empty, and put on the back
            // stack, so pressing back on the first screen empties the stack and onBackPressed
            // finishes the activity.
            fragmentTransaction.add(R.id.root_container, loginFragment, LoginViewController.CODE_DEFAULT);
            fragmentTransaction.addToBackStack(null);
            // commitAllowingStateLoss lets this run from a network callback after the state was
            // saved, at the cost of losing the transaction if the activity is then recreated.
            fragmentTransaction.commitAllowingStateLoss();
        } else {
            //open a specific screen in the flow
            navigateToFlow(mDefaultCode, false);
        }
    }

    private void navigateToFlow(final String lookupCode, boolean removeCurrent) {

        if(mLoginFragmentManager == null || mLoginViewController == null) {
            showErrorScreen();
            return;
        }

        // The lookup code selects a view template and the template a new fragment; a null fragment
        // shows the error screen and clears the stack.
        Fragment loginFragment = mLoginFragmentManager.getLoginFragment(
                mLoginViewController.getCodeViewTemplate(lookupCode));
        if (loginFragment == null) {
            showErrorScreen();
            return;
        }

        AuthenticationFlowResponse.Flow flowData =
                mLoginViewController.getFlowObjectForCode(lookupCode);

        Bundle data = new Bundle();
        data.putSerializable("flow_data", flowData);
        data.putString("email_data", mLoginEmail);
        loginFragment.setArguments(data);

        // Enter the View
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // A notification screen slides up over the current one, which stays below it, so popping
        // it reveals the previous screen unchanged; other screens replace the current one with a
        // horizontal slide.
        if (loginFragment instanceof LoginNotificationFragment) {
            fragmentTransaction.setCustomAnimations(
                    R.anim.slide_up, R.anim.hold, R.anim.hold, R.anim.slide_down);
            fragmentTransaction.add(R.id.root_container, loginFragment, lookupCode);
        } else {
            fragmentTransaction.setCustomAnimations(
                    R.anim.slide_in_from_right, R.anim.slide_out_to_left,
                    R.anim.slide_in_from_left, R.anim.slide_out_to_right);
            fragmentTransaction.replace(R.id.root_container, loginFragment, lookupCode);
        }
        // Every stage goes on the back stack, so back steps through earlier stages in order.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void submissionApiCall(final SubmissionEvent submissionEvent) {
        // The dialog cannot be cancelled, so the user waits until one of the listeners dismisses
        // it.
        mProgressDialog.show();
        mAuthenticationService.authenticateAdvocate(
                StateManager.getCurrentProgramId(this),
                submissionEvent.mEmail,
                submissionEvent.mPassword,
                true, submissionEvent.endPoint,
                new Response.Listener<AuthenticationResponse>() {
                    @Override
                    public void onResponse(AuthenticationResponse response) {
                        if (!isFinishing()) {
                            mProgressDialog.dismiss();
                            // A reply without a code means authentication finished and
                            // authorization starts; a reply with a code names the next stage to
                            // open.
                            if (response.getCode() == null) {
                                if(response.getData() != null) {

                                    // Stored in StateManager before this activity finishes, so the
                                    // session id outlives the login screens.
                                    StateManager.setSessionId(LoginActivity.this.getApplication(), response.getData().getSessionId());
                                    startActivity(AuthorizationActivity.makeIntent(LoginActivity.this));
                                    // finish takes login out of the task, so back from
                                    // authorization does not return here.
                                    finish();
                                }
                            } else {
                                final String lookupCode = response.getCode().toString();
                                navigateToFlow(lookupCode, true);
                            }
                        }
                    }
                }, new ApiErrorListener(){
                    @Override
                    protected void handleServerError(ApiErrorResponse errorResponse) {
                        if (!isFinishing()) {
                            mProgressDialog.dismiss();
                            // Only 401, 403 and 404 lead anywhere; for other server error codes
                            // the dialog closes and the current screen stays as it is.
                            if(errorResponse.errorCode == HttpURLConnection.HTTP_UNAUTHORIZED
                                    || errorResponse.errorCode == HttpURLConnection.HTTP_FORBIDDEN
                                    || errorResponse.errorCode == HttpURLConnection.HTTP_NOT_FOUND) {
                                if (errorResponse.hasErrors()) {
                                    // Only the first error is used: a code of "1" posts its title
                                    // as an inline message, and any other code is taken as the
                                    // lookup code of the stage to open next.
                                    ApiErrorResponse.Error serverError = errorResponse.getErrors().get(0);
                                    String lookupCode = serverError.getCode();
                                    if(StringUtils.equals(lookupCode, "1")) {
                                        EventBus.getDefault().post(new SubmissionErrorEvent(serverError.getTitle()));
                                    } else {
                                        navigateToFlow(lookupCode, false);
                                    }
                                } else {
                                    // Without error details the current screen is sent an empty
                                    // message.
                                    EventBus.getDefault().post(new SubmissionErrorEvent(""));
                                }
                            }
                        }
                    }
                    @Override
                    protected void handleNoNetwork(ApiErrorResponse e) {
                        super.handleNoNetwork(e);
                        mProgressDialog.dismiss();
                        ApiUtils.showOfflineDialog(LoginActivity.this,false);
                    }
                }
        );
    }

    @Override
    public void onBackPressed() {
        // The selected fragment returns true when it handled back itself; only otherwise does the
        // activity pop the back stack.
        if(selectedFragment == null || !selectedFragment.onBackPressed()) {
            super.onBackPressed();
            // Close the activity once no screens remain in the backstack
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) finish();
        }
    }

    private void showErrorScreen() {
        // State 1 shows the error view, and the stack is cleared so no login screen stays over it.
        mViewBinder.multiState.setViewState(1);
        clearFragmentStack();
    }

    //Ensure no fragments remain in the backstack
    private void clearFragmentStack() {
        int backStackEntryCount = getSupportFragmentManager().getBackStackEntryCount();
        // The count is read once before popping, so each pass pops one of the entries present at
        // the start; popBackStackImmediate applies each pop before the next.
        for(int count=0;count<backStackEntryCount;count++){
            getSupportFragmentManager().popBackStackImmediate();
        }
    }

    //endregion
}

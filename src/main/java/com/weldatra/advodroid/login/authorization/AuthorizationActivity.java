/*
 * Runs the step after sign-in or after an emailed link. Without a deep link it reads the session
 * for the stored session id. With one, it first confirms an email or loads the password-reset
 * flow, and a successful confirmation or reset stores a new session id and then reads the session.
 * A successful session read resets feed state, stores membership data and starts MainActivity in a
 * fresh task. Server errors send the user to ProgramActivity or the launcher and finish this
 * activity, except that a reset error with code "1" keeps it open and posts an error event. Reset
 * submissions arrive as EventBus events.
 */
package com.weldatra.advodroid.login.authorization;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.android.volley.Response;
import com.weldatra.advodroid.R;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.StateManager;
import com.weldatra.advodroid.activity.LauncherActivity;
import com.weldatra.advodroid.activity.MainActivity;
import com.weldatra.advodroid.activity.ProgramActivity;
import com.weldatra.advodroid.api.base.ApiErrorListener;
import com.weldatra.advodroid.api.base.ApiErrorResponse;
import com.weldatra.advodroid.api.model.AuthenticationFlowResponse;
import com.weldatra.advodroid.api.model.AuthenticationResponse;
import com.weldatra.advodroid.api.services.AdminService;
import com.weldatra.advodroid.api.services.AuthenticationService;
import com.weldatra.advodroid.databinding.LoginViewModel;
import com.weldatra.advodroid.events.LoginSuccessfulEvent;
import com.weldatra.advodroid.events.ResetPasswordEvent;
import com.weldatra.advodroid.events.SubmissionErrorEvent;
import com.weldatra.advodroid.fragment.BaseFragment;
import com.weldatra.advodroid.login.authentication.fragments.LoginNotificationFragment;
import com.weldatra.advodroid.login.authentication.viewcontroller.FlowManager;
import com.weldatra.advodroid.login.authentication.viewcontroller.LoginFragmentManager;
import com.weldatra.advodroid.login.authentication.viewcontroller.LoginViewController;
import com.weldatra.advodroid.login.deeplink.LoginDeepLinkHelper;
import com.weldatra.advodroid.model.ContentChannel;
import com.weldatra.advodroid.model.ProgramMembership;
import com.weldatra.advodroid.model.SessionResponse;
import com.weldatra.advodroid.provider.ContentChannelDAO;
import com.weldatra.advodroid.provider.WeldaTraProvider;
import com.weldatra.advodroid.userprofile.SessionManager;
import com.weldatra.advodroid.util.ApiUtils;
import com.weldatra.advodroid.util.LogUtils;
import com.weldatra.advodroid.util.ToastUtil;
import com.weldatra.advodroid.util.Util;

import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AuthorizationActivity extends AppCompatActivity implements BaseFragment.FragmentBackHandlerInterface {

    private final static String TAG = LogUtils.getTag(AuthorizationActivity.class);

    /**
     * Both services are filled by injection in onCreate and must stay non-private, because the
     * injector assigns them directly.
     */
    @Inject AuthenticationService mAuthenticationService;
    private ProgressDialog mProgressDialog;
    private LoginViewModel mViewBinder;
    private LoginFragmentManager mLoginFragmentManager;
    private LoginViewController mLoginViewController;
    private boolean mIsDeepLink = false;
    @Inject AdminService mAdminService;
    /**
     * Raw link data from the intent; it becomes the empty string when extras exist but lack this
     * key.
     */
    private String mDeepLinkData;

    /**
     * Received only while this activity is registered, which is between onResume and onPause.
     */
    @Subscribe
    public void onEvent(ResetPasswordEvent resetPasswordEvent) {
        resetPassword(resetPasswordEvent);
    }
    @Override
    public void setSelectedFragment(BaseFragment backHandledFragment) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before authorize() or handleDeepLinkData() at the end of onCreate,
        // because both use the injected services.
        WeldaTraApplication.get(WeldaTraApplication.getInstance()).component().inject(this);
        // Window features must be requested before setContentView, which comes a few lines below,
        // or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager
            .LayoutParams
            .FLAG_FULLSCREEN);
        mProgressDialog = new ProgressDialog(this);
        // Not cancelable, so the dialog shown during a reset request stays up until one of that
        // request's callbacks dismisses it.
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(getResources().getString(R.string.awaiting_awesomeness));
        mViewBinder = DataBindingUtil.setContentView(this, R.layout.login_multi_state_view);
        // View state 3 stays shown from the start until a server reply changes the view or leaves
        // the activity.
        mViewBinder.multiState.setViewState(3);

        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // These keys must match the ones written by makeIntent(Activity, boolean, String).
            mIsDeepLink = extras.getBoolean("is_deep_link", false);
            mDeepLinkData = extras.getString("deep_link_data", "");
        }

        if (mIsDeepLink) {
            handleDeepLinkData();
        } else {
            authorize();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Adds no extras, so onCreate sees mIsDeepLink as false and goes straight to authorize().
     */
    public static Intent makeIntent(Activity activity) {
        Intent intent = new Intent(activity, AuthorizationActivity.class);

        return intent;
    }

    public static Intent makeIntent(Activity activity, boolean isDeeplink, String deepLinkData) {
        Intent intent = new Intent(activity, AuthorizationActivity.class);
        Bundle extras = new Bundle();
        extras.putBoolean("is_deep_link", isDeeplink);
        extras.putString("deep_link_data", deepLinkData);
        intent.putExtras(extras);

        return intent;
    }

    /**
     * Link data that matches neither email confirmation nor password reset starts no request, so
     * view state 3 stays shown.
     */
    private void handleDeepLinkData() {
        if (LoginDeepLinkHelper.getDeepLinkTarget(mDeepLinkData) == LoginDeepLinkHelper.DeepLinkTarget.EMAIL_CONFIRMATION) {
            validateEmail(LoginDeepLinkHelper.getEmailAuthToken(mDeepLinkData));
        } else if (LoginDeepLinkHelper.getDeepLinkTarget(mDeepLinkData) == LoginDeepLinkHelper.DeepLinkTarget.PASSWORD_RESET) {
            initializePasswordRest(LoginDeepLinkHelper.getPasswordResetAuthToken(mDeepLinkData));
        }
    }

    /**
     * Fetches the reset-password flows for the token and the current program. On success it builds
     * the flow lookup and the view controller, which showPasswordReset needs to be non-null, then
     * shows the default flow's screen.
     */
    private void initializePasswordRest(String passwordResetToken) {
        mAuthenticationService.advocateGetResetPasswordFlow(passwordResetToken,
            StateManager.getCurrentProgramId(getApplication()),
            new Response.Listener<AuthenticationFlowResponse>() {
                @Override
                public void onResponse(AuthenticationFlowResponse response) {
                    FlowManager flowManager = new FlowManager(response.getFlow());
                    mLoginViewController = new LoginViewController(flowManager);
                    mLoginFragmentManager = new LoginFragmentManager();
                    showPasswordReset();
                }
            }, new ApiErrorListener() {
                @Override
                protected void handleNoNetwork(ApiErrorResponse e) {
                    super.handleNoNetwork(e);
                    ApiUtils.showOfflineDialog(AuthorizationActivity.this, true);
                }

                @Override
                protected void handleServerError(ApiErrorResponse errorResponse) {
                    super.handleServerError(errorResponse);
                    handleAuthDeeplinkError(errorResponse);
                }
            });
    }

    /**
     * Toasts the title of the first error only when errors are present. Guest or registering
     * sessions go to the launcher and others go to ProgramActivity; this activity finishes either
     * way.
     */
    private void handleAuthDeeplinkError(ApiErrorResponse errorResponse) {
        if(errorResponse.hasErrors()) {
            ToastUtil.show(getApplication(), errorResponse.getErrors().get(0).getTitle(), Toast
                .LENGTH_LONG);
        }
        if (SessionManager.isSessionGuest(getApplication())
            || SessionManager.isSessionRegistering(getApplication())) {
            startActivity(LauncherActivity.createIntent(getApplication()));
        } else {
            startActivity(new Intent(this, ProgramActivity.class));
        }
        finish();
    }

    /**
     * Confirms the email with the link's token. A reply carrying a code goes to ProgramActivity, a
     * reply carrying data holds a new session, and a reply with neither triggers nothing.
     */
    private void validateEmail(String emailConfirmationToken) {
        mAuthenticationService.advocateEmailConfirmation(StateManager
                        .getCurrentProgramId(getApplication()), emailConfirmationToken,
                new Response.Listener<AuthenticationResponse>() {
                    @Override
                    public void onResponse(AuthenticationResponse response) {
                        if (response.getCode() != null) {
                            startActivity(new Intent(AuthorizationActivity.this, ProgramActivity.class));
                            finish();
                        } else if (response.getData() != null) {
                            // The session id must be stored before authorize(), which reads it
                            // back from StateManager. The event is sticky, so subscribers that
                            // register later still receive it.
                            StateManager.setSessionId(getApplication(), response.getData().getSessionId());
                            EventBus.getDefault().postSticky(new LoginSuccessfulEvent());
                            authorize();
                        }
                    }
                }, new ApiErrorListener() {
                    @Override
                    protected void handleNoNetwork(ApiErrorResponse e) {
                        super.handleNoNetwork(e);
                        ApiUtils.showOfflineDialog(AuthorizationActivity.this, true);
                    }

                    @Override
                    protected void handleServerError(ApiErrorResponse errorResponse) {
                        super.handleServerError(errorResponse);
                        handleAuthDeeplinkError(errorResponse);
                    }
                });
    }


    /**
     * Reads the session for the stored session id. A reply whose linked data includes advocates
     * counts as authorized. Anything else, including a server error, opens ProgramActivity with
     * the generic login error toast.
     */
    private void authorize() {
        mAdminService.getSessionData(StateManager.getSessionId(getApplication()),
                new Response.Listener<SessionResponse>() {

                    @Override
                    public void onResponse(SessionResponse responseObject) {
                        // When advocates are missing the user is sent to the program screen with a
                        // generic login error message.
                        if (responseObject != null && responseObject.getLinked() != null
                                && responseObject.getLinked().getAdvocates() != null) {
                            // Every stored channel's fetched-once flag and the "highlight" flag
                            // are set to false, and all feed items are deleted, before
                            // MainActivity starts, so it opens with no stored feed items and no
                            // flag set.
                            final List<ContentChannel> channels = ContentChannelDAO
                                  .getAllChannels(getApplication());
                            // Reset fetch feed once flag.
                            for (ContentChannel channel : channels) {
                                StateManager.setFetchedFeedServerOnce(getApplication(),
                                                channel.getId(), false);
                            }
                            StateManager.setFetchedFeedServerOnce(getApplication(),
                                    "highlight", false);
                            // Delete old feed items from db
                            WeldaTraProvider.deleteAllFeedItems(getApplication());

                            final List<ProgramMembership> programMemberships = responseObject
                                    .getLinked().getProgramMemberships();
                            // Util chooses the membership id from the reply's memberships, and it
                            // is stored before MainActivity starts.
                            final String program_membership_id = Util
                                    .getCurrentProgramMembershipId(getApplication(),
                                            programMemberships);
                            StateManager.setCurrentProgramMembershipId(getApplication(),
                                    program_membership_id);

                            StateManager.setadvocateJson(getApplication(),
                                    responseObject.getAdvocateJson());
                            StateManager.setProgramMembershipStatus(getApplication(),
                                    responseObject.getProgramMembershipStatus());

                            StateManager.setCurrentProgramMembershipId(
                                    getApplication(), program_membership_id);
                            StateManager.setShowOnBoarding(getApplication(), false);

                            // NEW_TASK together with CLEAR_TASK removes the activities already in
                            // the task, so Back from MainActivity does not return to the login
                            // screens.
                            startActivity(MainActivity.makeIntent(getApplication(),
                                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent
                                            .FLAG_ACTIVITY_CLEAR_TASK));
                            finish();
                        } else {
                            startActivity(new Intent(AuthorizationActivity.this, ProgramActivity.class));
                            ToastUtil.show(getApplication(), getResources().getString(R.string
                                    .login_error_screen), Toast.LENGTH_LONG);
                            finish();
                        }
                    }
                }, new ApiErrorListener() {
                    @Override
                    protected void handleNoNetwork(ApiErrorResponse e) {
                        super.handleNoNetwork(e);
                        ApiUtils.showOfflineDialog(AuthorizationActivity.this, true);
                    }
                    @Override
                    protected void handleServerError(ApiErrorResponse errorResponse) {
                        // A server error is handled the same way as a reply without advocates.
                        super.handleServerError(errorResponse);
                        startActivity(new Intent(AuthorizationActivity.this, ProgramActivity.class));
                        ToastUtil.show(getApplication(), getResources().getString(R.string
                                .login_error_screen), Toast.LENGTH_LONG);
                        finish();
                    }
                });
    }

    /**
     * Requires initializePasswordRest to have succeeded; otherwise view state 1 is shown. The
     * default flow's stage picks the fragment, and the flow itself is passed to the fragment as
     * "flow_data".
     */
    private void showPasswordReset() {
        if((mLoginFragmentManager == null) || (mLoginViewController == null)) {
            mViewBinder.multiState.setViewState(1);
        } else {
            mViewBinder.multiState.setViewState(0);
            Fragment fragment = mLoginFragmentManager.getLoginFragment(mLoginViewController.getDefaultViewTemplate());
            AuthenticationFlowResponse.Flow flowData = mLoginViewController.getFlowObjectForCode(LoginViewController.CODE_DEFAULT);
            Bundle bundle = new Bundle();
            // putSerializable compiles here because Flow is Serializable.
            bundle.putSerializable("flow_data", flowData);
            // If the default flow's stage maps to TEMPLATE_ERROR, the fragment is null and state 1
            // is shown instead.
            if (fragment == null) {
                mViewBinder.multiState.setViewState(1);
                return;
            }
            fragment.setArguments(bundle);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // Notification screens slide up over a held view, and other screens slide in
            // horizontally. The last two animations of each pair are the ones used when the
            // fragment is popped.
            if (fragment instanceof LoginNotificationFragment) {
                 fragmentTransaction.setCustomAnimations(R.anim.slide_up, R.anim.hold, R.anim.hold, R.anim.slide_down);
            } else {
                 fragmentTransaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_left, R.anim.slide_in_from_left, R.anim.slide_out_to_right);
            }
            // The fragment is tagged with CODE_DEFAULT so it can be found by that tag, and adding
            // it to the back stack lets Back pop it.
            fragmentTransaction.add(R.id.root_container, fragment, LoginViewController.CODE_DEFAULT);
            fragmentTransaction.addToBackStack(null);
            // commitAllowingStateLoss avoids the IllegalStateException that commit() throws if the
            // reply arrives after the activity has saved its state.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Submits the new password together with the event's token and endpoint. The progress dialog
     * is dismissed in each of the three callbacks overridden here.
     */
    private void resetPassword(ResetPasswordEvent resetPasswordEvent) {
        mProgressDialog.show();
        mAuthenticationService.advocateResetPassword(StateManager
                        .getCurrentProgramId(getApplication()), resetPasswordEvent.mToken,
                resetPasswordEvent.mPassword, resetPasswordEvent.endPoint,
                new Response.Listener<AuthenticationResponse>() {
                    @Override
                    public void onResponse(AuthenticationResponse response) {
                        mProgressDialog.dismiss();
                        if (response.getCode() != null) {
                            startActivity(new Intent(AuthorizationActivity.this, ProgramActivity.class));
                            finish();
                        } else if (response.getData() != null) {
                            // Same success handling as email confirmation: the session id is
                            // stored first because authorize() reads it.
                            StateManager.setSessionId(getApplication(), response.getData().getSessionId());
                            EventBus.getDefault().postSticky(new LoginSuccessfulEvent());
                            authorize();
                        }
                    }
                }, new ApiErrorListener() {
                    @Override
                    protected void handleNoNetwork(ApiErrorResponse e) {
                        super.handleNoNetwork(e);
                        mProgressDialog.dismiss();
                        ApiUtils.showOfflineDialog(AuthorizationActivity.this, true);
                    }

                    @Override
                    protected void handleServerError(ApiErrorResponse errorResponse) {
                        super.handleServerError(errorResponse);
                        mProgressDialog.dismiss();
                        if (errorResponse.hasErrors()) {
                            ApiErrorResponse.Error serverError = errorResponse.getErrors().get(0);
                            // Error code "1" keeps the activity open and posts the first error's
                            // title as a SubmissionErrorEvent. StringUtils.equals treats a null
                            // code as no match. Any other code, or no errors at all, goes to
                            // ProgramActivity.
                            if (StringUtils.equals(serverError.getCode(), "1")) {
                                EventBus.getDefault().post(new SubmissionErrorEvent(serverError.getTitle()));
                            } else {
                                startActivity(new Intent(AuthorizationActivity.this, ProgramActivity.class));
                                finish();
                            }
                        } else {
                            startActivity(new Intent(AuthorizationActivity.this, ProgramActivity.class));
                            finish();
                        }

                    }
                });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() runs first, and the activity then finishes on every path, even
        // when super only popped the reset fragment from the back stack.
        super.onBackPressed();
        if (SessionManager.isSessionGuest(getApplication())
            || SessionManager.isSessionRegistering(getApplication())) {
            // Guest and registering sessions restart in MainActivity in a fresh task.
            startActivity(MainActivity.makeIntent(getApplication(), Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK));

        } else {
            // when this is the only running activity, start over from the program screen
            if (Util.getRunningActivityCount() < 2) {
                startActivity(new Intent(this, ProgramActivity.class));
            }
        }
        finish();
    }
}

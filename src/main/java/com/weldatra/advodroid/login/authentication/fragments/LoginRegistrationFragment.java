/*
 * Collects an email and password for either the login stage or a registration stage of a
 * server-driven flow, checks them on the client, and hands results to the rest of the app by
 * posting SubmissionEvent or FlowNavigationEvent on the default EventBus. Flow data arrives in the
 * "flow_data" argument; onCreateView injects the AdminService, builds one data model shared by the
 * outer binding and the included loginRegister binding, then styles the fields and wires
 * listeners. Server-side submission errors return as SubmissionErrorEvent, received only between
 * onResume and onPause. Focus on the password field fades a password rules view in and out.
 */
package com.weldatra.advodroid.login.authentication.fragments;

import android.app.ProgressDialog;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.android.volley.Response;
import com.weldatra.advodroid.R;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.activity.WebViewActivity;
import com.weldatra.advodroid.api.base.ApiErrorListener;
import com.weldatra.advodroid.api.base.ApiErrorResponse;
import com.weldatra.advodroid.api.model.ApiButtonModel;
import com.weldatra.advodroid.api.model.AuthenticationFlowResponse;
import com.weldatra.advodroid.api.services.AdminService;
import com.weldatra.advodroid.databinding.LoginRegistrationBinding;
import com.weldatra.advodroid.events.FlowNavigationEvent;
import com.weldatra.advodroid.events.SubmissionErrorEvent;
import com.weldatra.advodroid.events.SubmissionEvent;
import com.weldatra.advodroid.fragment.BaseFragment;
import com.weldatra.advodroid.login.authentication.datamodelInitializers.LoginRegistrationModelInitializer;
import com.weldatra.advodroid.login.authentication.datamodels.LoginRegistrationDataModel;
import com.weldatra.advodroid.login.authentication.datavalidators.EmailValidator;
import com.weldatra.advodroid.model.PoliciesResponse;
import com.weldatra.advodroid.util.ApiUtils;
import com.weldatra.advodroid.util.LogUtils;
import com.weldatra.advodroid.util.UIUtil;
import com.weldatra.advodroid.util.Util;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Class that extends #{@link BaseFragment}
 * <p>
 * {@link LoginRegistrationFragment} lets a user sign up by filling out a username and password.
 * This screen is also used to let a user log in.
 */

public class LoginRegistrationFragment extends BaseFragment {
    /**
     * Filled by the injection call at the top of onCreateView, so onTermsClicked needs
     * onCreateView to have run first.
     */
    @Inject
    transient AdminService mAdminService;
    private static final String TAG = LogUtils.getTag(LoginRegistrationFragment.class);
    private LoginRegistrationDataModel mDataModel;
    private LoginRegistrationBinding mViewBinder;
    private AuthenticationFlowResponse.Flow mFlowModel;
    /**
     * Created non-cancelable in onCreateView so the user cannot dismiss it while the policy
     * request is pending; the response, no-network and server-error paths each dismiss it.
     */
    private ProgressDialog mProgressDialog;

    // Submission errors arrive as event bus events
    @Subscribe
    public void onEvent(SubmissionErrorEvent submissionErrorEventEvent) {
        // Submission errors are displayed on the UI in the form of a textView String
        mDataModel.setErrorText(submissionErrorEventEvent.getErrorString());

        // cancels further propagation of the error event on the event bus
        EventBus.getDefault().cancelEventDelivery(submissionErrorEventEvent);
    }

    @Override
    public boolean onBackPressed() {
        // Returns false for every back press, so this screen adds no back handling of its own.
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs on every view creation and must come before any use of mAdminService.
        WeldaTraApplication.get(WeldaTraApplication.getInstance()).component().inject(this);
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage(getResources().getString(R.string.awaiting_awesomeness));
        mViewBinder = DataBindingUtil.inflate(inflater, R.layout.login_input_collector_fragment, container, false);

        Bundle args = getArguments();
        // Arguments are a precondition: without them mFlowModel and mDataModel stay null, yet the
        // click, focus and error handlers all read them.
        if (args != null) {
            mFlowModel = (AuthenticationFlowResponse.Flow) getArguments().get("flow_data");
            // If UI data model doesn't contain a stage identifier, it is defaulted to the login stage
            if (mFlowModel.getStage() == null) {
                mFlowModel.setStage("login");
            }
            // The login stage takes the email address passed as an argument; other stages set up registration
            if (mFlowModel.getStage().equals("login")) {
                // Bundle.getString returns null when "email_data" is absent, so the initializer
                // can receive a null email.
                mDataModel = LoginRegistrationModelInitializer.initializeLogin(mFlowModel, getArguments().getString("email_data"));
            } else {
                mDataModel = LoginRegistrationModelInitializer.initializeRegistration(mFlowModel);
            }
            // The outer layout and the included loginRegister layout get the same model and
            // handler, so typed text and error text are shared by both.
            mViewBinder.setData(mDataModel);
            mViewBinder.setLoginButtonHandler(this);
            mViewBinder.loginRegister.setData(mDataModel);
            mViewBinder.loginRegister.setLoginButtonHandler(this);
        }

        // Both helpers read mViewBinder, so they must run after the inflate above.
        initializeListeners();
        initializeTemplate();

        final View root = mViewBinder.getRoot();

        return root;
    }

    /**
     * Fades the rules view in when isInFocus is true and out otherwise, doing nothing when the
     * rules text is blank. Visibility is switched in the listener: the view turns visible and the
     * error text clears as the fade-in starts, and it turns invisible only once the fade-out ends,
     * so it stays drawn while fading.
     */
    public void animatePasswordScreen(boolean isInFocus) {
        // Show password rules only if there are any
        if (!StringUtils.isBlank(mDataModel.getPasswordRulesText())) {
            Animation animation;
            if (isInFocus) {
                animation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
                // The fade-in waits 500 ms after focus arrives before it begins.
                animation.setStartOffset(500);
            } else {
                animation = AnimationUtils.loadAnimation(getActivity(), R.anim.fast_fade_out);
            }
            mViewBinder.passwordRules.setAnimation(animation);
            animation.start();
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    if (isInFocus) {
                        mViewBinder.passwordRules.setVisibility(View.VISIBLE);
                        mDataModel.setErrorText(null);
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (!isInFocus) {
                        // INVISIBLE keeps the view's layout space, so surrounding fields do not
                        // shift.
                        mViewBinder.passwordRules.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only while resumed, so error events posted while paused do not reach this
        // screen.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    private void initializeListeners() {
        // Gaining focus fades the rules in; losing it fades them out.
        mViewBinder.password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                animatePasswordScreen(hasFocus);
            }
        });

        // Listening to the parent relativLayout taps make sure that input field is unfocused when tapping elsewhere in the screen
        mViewBinder.layoutContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                UIUtil.hideKeyboard(getActivity());
                // Returning false leaves the touch unconsumed, so child views still receive it.
                return false;
            }
        });
    }

    /**
     * Used to handle button click events
     *
     * @param button - The button that's pressed is passed as a parameter
     */
    public void onButtonClicked(ApiButtonModel button) {
        // Every button first hides the keyboard, fades out visible rules and clears the old error;
        // types other than navigation and submission stop here.
        togglePasswordRequirementsView(false);
        mDataModel.setErrorText(null);
        if (button.getType().equals("navigation")) {
            // The current username text travels with the navigation so the next screen can use it.
            EventBus.getDefault().post(new FlowNavigationEvent(button.getDestinationCode(), mDataModel.getUserNameText()));
        } else if (button.getType().equals("submission")) {
            // Check if fields are blank
            if (StringUtils.isBlank(mDataModel.getUserNameText())) {
                // Checks run in order and only the first failure is shown: blank email, then blank
                // password, then email format. Example: username "abc" with password "x" passes
                // both blank checks and fails the format check, giving invalid_email_format.
                mDataModel.setErrorText(getResources().getString(R.string.invalid_email));
            } else if (StringUtils.isBlank(mDataModel.getPasswordText())) {
                mDataModel.setErrorText(getResources().getString(R.string.invalid_password));
            } else if (!EmailValidator.isValidEmail(mDataModel.getUserNameText())) {
                mDataModel.setErrorText(getResources().getString(R.string.invalid_email_format));
            } else {
                // Username goes first and password second, with stage and endpoint taken from the
                // flow model.
                EventBus.getDefault().post(new SubmissionEvent(mDataModel.getUserNameText(), mDataModel.getPasswordText(), mFlowModel.getStage(), mFlowModel.getEndpoint()));
            }
        }
    }

    /**
     * Fetches the policies and opens the terms of service in a web view
     */
    public void onTermsClicked() {
        togglePasswordRequirementsView(false);
        mDataModel.setErrorText(null);
        mProgressDialog.show();
        mAdminService.getPolicy(StringUtils.EMPTY, new com.android.volley.Response.Listener<PoliciesResponse>() {
            @Override
            public void onResponse(PoliciesResponse responseObject) {
                // Dismissed before any checks, so the dialog closes even when nothing opens.
                mProgressDialog.dismiss();
                // The response can arrive after the fragment has left its activity, hence the
                // activity checks before starting another activity.
                if (getActivity() != null && !getActivity().isFinishing() && responseObject != null
                        && responseObject.getBrandPolicies() != null && !responseObject.getBrandPolicies().isEmpty()) {
                    // Only the first brand policy's terms are opened; a missing or empty policy
                    // list opens nothing.
                    startActivity(WebViewActivity.makeIntent(getActivity(), getString(R.string.terms_of_service), responseObject.getBrandPolicies().get(0).getTerms(), true));
                }
            }
        }, new ApiErrorListener() {
            @Override
            protected void handleNoNetwork(ApiErrorResponse e) {
                mProgressDialog.dismiss();
                ApiUtils.showOfflineDialog(getActivity(), false);
            }

            @Override
            protected void handleServerError(ApiErrorResponse errorResponse) {
                // Default server-error handling runs first, then the dialog closes.
                super.handleServerError(errorResponse);
                mProgressDialog.dismiss();
            }
        });
    }

    private void initializeTemplate() {
        Drawable passwordDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.login_password_editor);
        // All three icons are tinted with the login primary color.
        UIUtil.tintDrawable(passwordDrawable, ContextCompat.getColor(getActivity(), R.color.color_login_primary));

        Drawable emailDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.login_email_editor);
        UIUtil.tintDrawable(emailDrawable, ContextCompat.getColor(getActivity(), R.color.color_login_primary));

        Drawable errorDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.alert_circle);
        UIUtil.tintDrawable(errorDrawable, ContextCompat.getColor(getActivity(), R.color.color_login_primary));

        // The password start drawable is set in code only on pre-lollipop devices
        if (!Util.isLollipopOrHigher()) {
            mViewBinder.password.setCompoundDrawablesWithIntrinsicBounds(passwordDrawable, null, null, null);
        }
        mViewBinder.email.setCompoundDrawablesWithIntrinsicBounds(emailDrawable, null, null, null);
        // The error text line shows the tinted alert icon at its start.
        mViewBinder.errorText.setCompoundDrawablesWithIntrinsicBounds(errorDrawable, null, null, null);
        // Email's Next key moves to the password field; password's Done key reaches
        // onEditorAction.
        mViewBinder.password.setImeOptions(EditorInfo.IME_ACTION_DONE);
        mViewBinder.email.setImeOptions(EditorInfo.IME_ACTION_NEXT);
    }

    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            togglePasswordRequirementsView(false);
        }

        // Returning false leaves the action unconsumed, so default IME handling still runs.
        return false;
    }

    /**
     * Every caller passes false. The keyboard is always hidden, but the fade runs only when the
     * password field has focus and the rules are visible; clearFocus then fires the focus
     * listener, which calls animatePasswordScreen(false) again.
     */
    private void togglePasswordRequirementsView(boolean focusState) {
        UIUtil.hideKeyboard(getActivity());
        if (mViewBinder.password.hasFocus() && mViewBinder.passwordRules.getVisibility() == View.VISIBLE) {
            animatePasswordScreen(focusState);
            mViewBinder.password.clearFocus();
        }
    }

}

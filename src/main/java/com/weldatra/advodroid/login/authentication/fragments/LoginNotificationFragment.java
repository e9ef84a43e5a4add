package com.weldatra.advodroid.login.authentication.fragments;

import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.weldatra.advodroid.R;
import com.weldatra.advodroid.api.model.ApiButtonModel;
import com.weldatra.advodroid.api.model.AuthenticationFlowResponse;
import com.weldatra.advodroid.databinding.LoginNotificationBinding;
import com.weldatra.advodroid.events.FlowNavigationEvent;
import com.weldatra.advodroid.events.ResetPasswordEvent;
import com.weldatra.advodroid.events.SubmissionErrorEvent;
import com.weldatra.advodroid.events.SubmissionEvent;
import com.weldatra.advodroid.fragment.BaseFragment;
import com.weldatra.advodroid.login.authentication.datamodelInitializers.LoginNotificationModelInitializer;
import com.weldatra.advodroid.login.authentication.datamodels.LoginNotificationDataModel;
import com.weldatra.advodroid.login.authentication.datavalidators.EmailValidator;
import com.weldatra.advodroid.util.LogUtils;
import com.weldatra.advodroid.util.UIUtil;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Class that extends #{@link BaseFragment}
 * <p>
 * {@link LoginNotificationFragment} shows a pop-up style screen for a variety of use cases like -
 * Show errors and prompt user to request an email/reset password etc
 */

public class LoginNotificationFragment extends BaseFragment {

    private static final String TAG = LogUtils.getTag(LoginNotificationFragment.class);
    private LoginNotificationDataModel mDataModel;
    private LoginNotificationBinding mViewBinder;
    private AuthenticationFlowResponse.Flow mFlowModel;

    /**
     * Priority 1 makes this subscriber receive the error before default-priority subscribers,
     * which it then stops by cancelling delivery.
     */
    @Subscribe(priority = 1)
    public void onEvent(SubmissionErrorEvent submissionErrorEventEvent) {
        // Submission errors are displayed on the UI in the form of a textView String
        mDataModel.setErrorText(submissionErrorEventEvent.getErrorString());
        // The button is re-enabled because a set_new_password submission disables it until a
        // result arrives.
        mDataModel.setButtonEnable(true);

        // cancels further propagation of the error event on the event bus
        EventBus.getDefault().cancelEventDelivery(submissionErrorEventEvent);
    }

    @Override
    public boolean onBackPressed() {
        // On the reset_password_sent stage, an extra screen is popped if a navigation button exists
        if (StringUtils.equals(mFlowModel.getStage(), "reset_password_sent")) {
            if (mDataModel.getButton1() != null && StringUtils.equals(mDataModel.getButton1().getType(), "navigation")) {
                // Button 1 is checked first, so at most one extra pop happens even when both
                // buttons navigate.
                getActivity().getSupportFragmentManager().popBackStackImmediate();
            } else if (mDataModel.getButton2() != null && StringUtils.equals(mDataModel.getButton2().getType(), "navigation")) {
                getActivity().getSupportFragmentManager().popBackStackImmediate();
            }
        }
        // Returning false lets the normal back handling pop this screen as well.
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Drawable passwordDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.login_password_editor);
        UIUtil.tintDrawable(passwordDrawable, ContextCompat.getColor(getActivity(), R.color.black));

        Drawable emailDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.login_email_editor);
        // The drawable is mutated before tinting so the shared cached instance used elsewhere
        // keeps its own color.
        UIUtil.tintDrawable(emailDrawable.mutate(), ContextCompat.getColor(getActivity(), R.color.black));

        Drawable errorDrawable = getResources().getDrawable(R.drawable.alert_circle);
        UIUtil.tintDrawable(errorDrawable, getResources().getColor(R.color.black));

        Drawable secondaryButtonBG = ContextCompat.getDrawable(getActivity(), R.drawable.transparent_login_button);
        // Mutated for the same reason, so other transparent login buttons are not recolored.
        UIUtil.tintDrawable(secondaryButtonBG.mutate(), ContextCompat.getColor(getActivity(), R.color.color_notification_button));

        mViewBinder = DataBindingUtil.inflate(inflater, R.layout.login_notification_fragment, container, false);
        // Only the email icon and secondary button background are applied; the other tinted
        // drawables are not attached to any view here.
        mViewBinder.emailEditor.setCompoundDrawablesWithIntrinsicBounds(emailDrawable, null, null, null);
        mViewBinder.notificationButton2.setBackground(secondaryButtonBG);

        Bundle args = getArguments();
        if (args != null) {
            mFlowModel = (AuthenticationFlowResponse.Flow) getArguments().get("flow_data");

            // If UI data model doesn't contain a stage identifier, it is defaulted to the landing stage
            if (mFlowModel.getStage() == null) {
                mFlowModel.setStage("landing");
            }

            // The email address passed as an argument is handed to the data model initializer
            mDataModel = LoginNotificationModelInitializer.initialize(mFlowModel, getArguments().getString("email_data"));

            mViewBinder.setData(mDataModel);
            mViewBinder.setButtonHandler(this);
        }
        initializeTemplate();
        initializeListeners();
        final View root = mViewBinder.getRoot();

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration is tied to onResume/onPause so errors are only handled while this screen is
        // in the foreground.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Used to handle button click events
     *
     * @param button - The button that's pressed is passed as a parameter
     */
    public void onButtonClicked(ApiButtonModel button) {
        UIUtil.hideKeyboard(mViewBinder.emailEditor);
        // Any previous error is cleared before each click so only the outcome of this click
        // remains shown.
        mDataModel.setErrorText(null);
        if (button.getType().equals("navigation")) {
            // Leave this screen; the confirmation and reset_password_sent stages pop one more screen
            final FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            fragmentManager.popBackStackImmediate();
            if (StringUtils.equals(mFlowModel.getStage(), "confirmation")) {
                // The event is posted after both pops so navigation starts from the screen two
                // levels down, carrying the entered email.
                fragmentManager.popBackStackImmediate();
                // Pass the email as a parameter for resend confirmation(confirmation stage)
                EventBus.getDefault().post(new FlowNavigationEvent(button.getDestinationCode(), mDataModel.mInputText));
            } else if (StringUtils.equals(mFlowModel.getStage(), "reset_password_sent")) {
                fragmentManager.popBackStackImmediate();
            }
        } else if (button.getType().equals("submission")) {
            // If the input isn't a valid input, an error needs to be set on the UI
            if (StringUtils.isBlank(mDataModel.getInputText())) {
                mDataModel.setErrorText(getResources().getString(R.string.invalid_input));
            } else if (StringUtils.equals(mFlowModel.getStage(), "reset_password")
                    && !EmailValidator.isValidEmail(mDataModel.getInputText())) {
                mDataModel.setErrorText(getResources().getString(R.string.invalid_email));
            } else if (StringUtils.equals(mFlowModel.getStage(), "set_new_password")) {
                // The button stays disabled until a SubmissionErrorEvent re-enables it, which
                // prevents duplicate reset requests.
                mDataModel.setButtonEnable(false);
                // The first input's value of the flow is assumed to exist and is sent alongside
                // the new password; an empty input list throws here.
                EventBus.getDefault().post(new ResetPasswordEvent(mFlowModel.getInputs().get(0).getValue(), mDataModel.getInputText(), mFlowModel.getEndpoint()));
            } else {
                // The single input is sent as both the username and password fields of the
                // submission.
                EventBus.getDefault().post(new SubmissionEvent(mDataModel.getInputText(), mDataModel.getInputText(), mFlowModel.getStage(), mFlowModel.getEndpoint()));
            }
        }
    }

    private void initializeTemplate() {
        mViewBinder.emailEditor.setImeOptions(EditorInfo.IME_ACTION_DONE);
    }

    private void initializeListeners() {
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

    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            UIUtil.hideKeyboard(getActivity());
        }
        // Returning false lets the editor continue its default handling after hiding the keyboard.
        return false;
    }

}

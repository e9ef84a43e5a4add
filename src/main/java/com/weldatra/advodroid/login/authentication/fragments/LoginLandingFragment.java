package com.weldatra.advodroid.login.authentication.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weldatra.advodroid.R;
import com.weldatra.advodroid.api.model.ApiButtonModel;
import com.weldatra.advodroid.api.model.AuthenticationFlowResponse;
import com.weldatra.advodroid.databinding.LoginLandingBinding;
import com.weldatra.advodroid.events.ExternalNavigationEvent;
import com.weldatra.advodroid.events.FlowNavigationEvent;
import com.weldatra.advodroid.events.SubmissionEvent;
import com.weldatra.advodroid.fragment.BaseFragment;
import com.weldatra.advodroid.login.authentication.datamodelInitializers.LandingDataModelInitializer;
import com.weldatra.advodroid.login.authentication.datamodels.LandingDataModel;
import com.weldatra.advodroid.util.LogUtils;
import com.weldatra.advodroid.util.UIUtil;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * Class that extends #{@link BaseFragment}
 * <p>
 * {@link LoginLandingFragment} shows the landing page screen with buttons for navigating to Login
 * or SignUp screens
 */

public class LoginLandingFragment extends BaseFragment {

    private static final String TAG = LogUtils.getTag(LoginLandingFragment.class);
    private LandingDataModel mDataModel;
    private LoginLandingBinding mViewBinder;
    private AuthenticationFlowResponse.Flow mFlowModel;

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mViewBinder = DataBindingUtil.inflate(inflater, R.layout.login_landing_fragment, container, false);

        Bundle args = getArguments();
        if (args != null) {
            // A "flow_data" argument is assumed to exist whenever there are arguments; without it
            // this cast yields null and the stage check below throws.
            mFlowModel = (AuthenticationFlowResponse.Flow) getArguments().get("flow_data");
            // If UI data model doesn't contain a stage identifier, it is defaulted to the landing stage
            if (mFlowModel.getStage() == null) {
                // The stage is written back onto the shared flow object, so later submissions from
                // this screen send "landing".
                mFlowModel.setStage("landing");
            }
            mDataModel = LandingDataModelInitializer.initialize(mFlowModel);
            // Without arguments no handler or data is bound, and button clicks from the layout
            // never reach onButtonClicked.
            mViewBinder.setButtonHandler(this);
            mViewBinder.setData(mDataModel);
        }
        initializeListeners();

        final View root = mViewBinder.getRoot();
        return root;
    }

    private void initializeListeners() {
        // Tapping anywhere on the frame dismisses the soft keyboard.
        mViewBinder.landingFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIUtil.hideKeyboard(getActivity());
            }
        });
    }

    /**
     * Used to handle button click events
     *
     * @param button - The button that's pressed is passed as a parameter
     */
    public void onButtonClicked(ApiButtonModel button) {
        // Each button type is posted as its own event on the event bus
        if (button.getType().equals("navigation")) {
            // An unknown button type posts nothing, and a null type throws here.
            EventBus.getDefault().post(new FlowNavigationEvent(button.getDestinationCode()));
        } else if (button.getType().equals("submission")) {
            // The landing screen has no inputs, so both credential fields are sent as empty
            // strings with the current stage and endpoint.
            EventBus.getDefault().post(new SubmissionEvent(StringUtils.EMPTY, StringUtils.EMPTY, mFlowModel.getStage(), mFlowModel.getEndpoint()));
        } else if (button.getType().equals("external_navigation")) {
            EventBus.getDefault().post(new ExternalNavigationEvent(button.getDestinationUrl()));
        }

    }
}

/*
 * Turns a flow step into a LoginNotificationDataModel with URL-decoded header and description, an
 * always-enabled button state, and up to two buttons. It picks one input according to the stage.
 * For "set_new_password" the second of exactly two inputs becomes a password field; otherwise a
 * lone input is taken and prefilled with the given email. A null flow gives null.
 */
package com.weldatra.advodroid.login.authentication.datamodelInitializers;

import com.weldatra.advodroid.api.model.AuthenticationFlowResponse;
import com.weldatra.advodroid.login.authentication.datamodels.LoginNotificationDataModel;
import com.weldatra.advodroid.util.LogUtils;
import com.weldatra.advodroid.util.Util;

import org.apache.commons.lang3.StringUtils;

public class LoginNotificationModelInitializer {
    /**
     * Tag handed to Util.decodeURLString along with each string it decodes.
     */
    private static String LOG_TAG = LogUtils.getTag(LoginNotificationModelInitializer.class);
    public static LoginNotificationDataModel initialize(AuthenticationFlowResponse.Flow flowObject, String email){
        LoginNotificationDataModel mModel = null;

        if (flowObject != null){

            mModel = new LoginNotificationDataModel();
            mModel.setTitle(Util.decodeURLString(flowObject.getHeader(),LOG_TAG));
            mModel.setDescription((Util.decodeURLString(flowObject.getDescription(),LOG_TAG)));
            mModel.getStage();

            /*Always enabled*/
            mModel.setButtonEnable(true);

            // Button lists of any size other than one or two leave both buttons and their captions
            // null; with one entry only the first button is filled.
            if((flowObject.getButtons() != null) && (flowObject.getButtons().size() == 2)) {
                mModel.mButton1 = flowObject.getButtons().get(0);
                mModel.mButton2 = flowObject.getButtons().get(1);
                mModel.mButton1Text = mModel.mButton1.getButtonText();
                mModel.mButton2Text = mModel.mButton2.getButtonText();
            } else if((flowObject.getButtons() != null) && (flowObject.getButtons().size() == 1)) {
                mModel.mButton1 = flowObject.getButtons().get(0);
                mModel.mButton1Text = mModel.mButton1.getButtonText();
            }

            // StringUtils.equals is null-safe, so a null stage falls into the else branch.
            if(StringUtils.equals(flowObject.getStage(), "set_new_password")){
                // Exactly two inputs are required here; the first is skipped and only the second
                // is kept, together with its help text.
                if((flowObject.getInputs() != null) && (flowObject.getInputs().size() == 2)) {
                    mModel.mInput = flowObject.getInputs().get(1);
                    mModel.mHelpText = mModel.mInput.getHelpText();

                    /*Input is always treated as a password here*/
                    mModel.mIsInputPassword = true;
                }
            }else{
                if((flowObject.getInputs() != null) && (flowObject.getInputs().size() == 1)) {
                    mModel.mInput = flowObject.getInputs().get(0);
                    mModel.mHelpText = mModel.mInput.getHelpText();

                    /*A missing hidden flag counts as not hidden.*/
                    mModel.mIsInputHidden = (mModel.mInput.getHidden() != null) && mModel.mInput.getHidden();
                    // The caller's email becomes the input's initial text; in the password branch
                    // mInputText stays null.
                    mModel.mInputText = email;
                }
            }

        }
        return mModel;
    }

}

/*
 * Builds LoginRegistrationDataModel instances for two flow steps. initializeLogin copies the
 * header, description, two buttons, two inputs and the stage, and prefills the user name with the
 * given email. initializeRegistration takes one button and two inputs, and composes a password
 * rules text from the second input's requirements. Both return null for a null flow.
 */
package com.weldatra.advodroid.login.authentication.datamodelInitializers;

import com.weldatra.advodroid.R;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.AuthenticationFlowResponse;
import com.weldatra.advodroid.login.authentication.datamodels.LoginRegistrationDataModel;
import com.weldatra.advodroid.util.Util;

import java.util.List;

public class LoginRegistrationModelInitializer {

    public static LoginRegistrationDataModel initializeLogin(AuthenticationFlowResponse.Flow flowObject,String emailAddress){
        LoginRegistrationDataModel mModel = null;

        if (flowObject != null){
            mModel = new LoginRegistrationDataModel();
            mModel.setTitle(flowObject.getHeader());
            mModel.setDescription(flowObject.getDescription());
            mModel.setUserNameText(emailAddress);

            // Assumes non-null buttons and inputs lists, each with at least two entries; shorter
            // lists throw IndexOutOfBoundsException.
            mModel.setButton1Text(flowObject.getButtons().get(0).getButtonText());
            mModel.setButton2Text(flowObject.getButtons().get(1).getButtonText());
            mModel.setButton1(flowObject.getButtons().get(0));
            mModel.setButton2(flowObject.getButtons().get(1));

            mModel.setInput1(flowObject.getInputs().get(0));
            mModel.setInput2(flowObject.getInputs().get(1));

            mModel.setStage(flowObject.getStage());
        }

        return mModel;
    }

    public static LoginRegistrationDataModel initializeRegistration(AuthenticationFlowResponse.Flow flowObject){
        LoginRegistrationDataModel mModel = null;

        if (flowObject != null){
            mModel = new LoginRegistrationDataModel();
            mModel.setTitle(flowObject.getHeader());
            mModel.setDescription(flowObject.getDescription());

            // Only the first button is read, so a one-button list is enough, but the inputs still
            // need two entries.
            mModel.setButton1Text(flowObject.getButtons().get(0).getButtonText());
            mModel.setButton1(flowObject.getButtons().get(0));

            mModel.setInput1(flowObject.getInputs().get(0));
            mModel.setInput2(flowObject.getInputs().get(1));

            // When the requirements list is null or empty, mPasswordRulesText stays null.
            List<String> passwordReq = flowObject.getInputs().get(1).getRequirements();
            if(passwordReq != null && passwordReq.size() > 0){
                StringBuilder strBldr = new StringBuilder();
                // For rules "a" and "b" the result is the localized header, "\n", then "\n\t- a"
                // and "\n\t- b": a header, a blank line, and one tab-indented dashed rule per
                // line.
                strBldr.append(WeldaTraApplication.getInstance().getResources().getString(R.string.password_rules_header) + "\n");
                for (String rule:passwordReq) {
                    strBldr.append("\n\t" +  "- " + Util.decodeURLString(rule, "PasswordRule"));
                }

                mModel.setPasswordRulesText(strBldr.toString());
            }

            mModel.setStage(flowObject.getStage());
        }

        return mModel;
    }
}

/*
 * Turns the flow stored for a code into a login view type. It asks the FlowManager for the flow,
 * then maps the flow's stage string to a template, falling back to TEMPLATE_ERROR.
 */
package com.weldatra.advodroid.login.authentication.viewcontroller;

import com.weldatra.advodroid.api.model.AuthenticationFlowResponse.Flow;

public class LoginViewController {

    /**
     * Code of the default flow; also used as the fragment tag identifier.
     */
    public static String CODE_DEFAULT = "default";

    public enum LoginViewType {
        TEMPLATE_LANDING,
        TEMPLATE_REGISTER,
        TEMPLATE_LOGIN,
        TEMPLATE_NOTIFICATION,
        TEMPLATE_ERROR
    }

    private FlowManager mFlowManager;


    public LoginViewController(FlowManager flowManager) {
        mFlowManager = flowManager;
    }


    /**
     * Looks up the flow whose code is CODE_DEFAULT, so the result is TEMPLATE_ERROR whenever the
     * FlowManager holds no flow with that code.
     */
    public LoginViewType getDefaultViewTemplate() {
        return getCodeViewTemplate(CODE_DEFAULT);
    }

    public LoginViewType getCodeViewTemplate(String code) {
        Flow object = mFlowManager.getFlowObjectForCode(code);
        return getViewTemplateForFlowObject(object);
    }

    public Flow getFlowObjectForCode(String code) {
        return mFlowManager.getFlowObjectForCode(code);
    }

    /**
     * Starts from TEMPLATE_ERROR and overrides it only for a known stage. For example, "locked"
     * gives TEMPLATE_NOTIFICATION, while a null flow or a stage such as "expired" stays
     * TEMPLATE_ERROR. Matching is exact and case-sensitive, so "Login" also yields the error
     * template. The stage must be non-null, since equals is called on it.
     */
    private LoginViewType getViewTemplateForFlowObject(Flow object) {
        LoginViewType templateName = LoginViewType.TEMPLATE_ERROR;

        if (object != null) {
            if (object.getStage().equals("register")) {
                templateName = LoginViewType.TEMPLATE_REGISTER;
            } else if(object.getStage().equals("login")) {
                templateName = LoginViewType.TEMPLATE_LOGIN;
            } else if(object.getStage().equals("landing")) {
                templateName = LoginViewType.TEMPLATE_LANDING;
            } else if(object.getStage().equals("confirmation")
                || object.getStage().equals("locked")
                || object.getStage().equals("blocked")
                || object.getStage().equals("under_review")
                || object.getStage().equals("reset_password")
                || object.getStage().equals("reset_password_sent")
                || object.getStage().equals("verify_email")
                || object.getStage().equals("set_new_password")) {
                templateName = LoginViewType.TEMPLATE_NOTIFICATION;
            }
        }

        return templateName;
    }
}

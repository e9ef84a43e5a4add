/*
 * Observable state shared by the login and registration steps: title, description, up to two
 * buttons and inputs, user name, password, password rules, error text and the flow stage.
 * LoginRegistrationModelInitializer fills it. The title, description, button text, user name,
 * password and error setters notify so bound views refresh. The button, input, stage and rules
 * setters only store.
 */
package com.weldatra.advodroid.login.authentication.datamodels;

import android.databinding.BaseObservable;

import com.weldatra.advodroid.api.model.ApiButtonModel;
import com.weldatra.advodroid.api.model.AuthenticationFlowResponse;

public class LoginRegistrationDataModel extends BaseObservable {

    public String mTitle;
    public String mDescription;

    public String mButton1Text;
    public String mButton2Text;

    public String mUserNameText;
    public String mPasswordText;
    /**
     * Multi-line text built by initializeRegistration from the second input's requirements; it
     * stays null when there are none.
     */
    public String mPasswordRulesText;

    public String mErrorText;

    public ApiButtonModel mButton1;
    public ApiButtonModel mButton2;

    /**
     * mInput1 and mInput2 hold the first and second flow inputs; in registration, mInput2's
     * requirements feed the rules text.
     */
    public AuthenticationFlowResponse.Input mInput1;
    public AuthenticationFlowResponse.Input mInput2;

    /**
     * Copied unchanged from the flow's stage by both initializer methods.
     */
    public String mStage;

    public void setTitle(String title) {
        mTitle = title;
        notifyPropertyChanged(42);
    }

    public void setDescription(String description) {
        mDescription = description;
        notifyPropertyChanged(12);
    }

    public String getButton1Text() {
        return mButton1Text;
    }

    public void setButton1Text(String button1Text) {
        mButton1Text = button1Text;
        notifyPropertyChanged(3);
    }

    public String getButton2Text() {
        return mButton2Text;
    }

    public void setButton2Text(String button2Text) {
        mButton2Text = button2Text;
        notifyPropertyChanged(4);
    }

    public String getUserNameText(){
        return mUserNameText;
    }

    public void setUserNameText(String text){
        mUserNameText = text;
        notifyPropertyChanged(44);
    }

    public String getPasswordText(){
        return mPasswordText;
    }

    public void setPasswordText(String text){
        mPasswordText = text;
        notifyPropertyChanged(30);
    }

    public String getPasswordRulesText(){
        return mPasswordRulesText;
    }

    public void setPasswordRulesText(String text){
        // Unlike the other text setters, this one sends no notification, so a view already showing
        // the model keeps the old rules text.
        mPasswordRulesText = text;
    }


    public String getErrorText(){
        return mErrorText;
    }

    public void setErrorText(String error){
        mErrorText = error;
        notifyPropertyChanged(16);
    }


    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public ApiButtonModel getButton1(){
        return mButton1;
    }

    public ApiButtonModel getButton2(){
        return mButton2;
    }

    public void setButton1(ApiButtonModel button){mButton1 = button;}
    public void setButton2(ApiButtonModel button){mButton2 = button;}

    public AuthenticationFlowResponse.Input getInput1(){
        return mInput1;
    }

    public AuthenticationFlowResponse.Input getInput2(){
        return mInput2;
    }

    public void setInput1(AuthenticationFlowResponse.Input button){mInput1 = button;}
    public void setInput2(AuthenticationFlowResponse.Input button){mInput2 = button;}

    public String getStage(){return mStage;}
    public void setStage(String stage){mStage = stage;}
}

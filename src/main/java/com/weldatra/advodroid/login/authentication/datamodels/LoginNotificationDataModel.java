/*
 * Observable state for a login notification screen: the decoded title and description, up to two
 * buttons, one optional input with help text, hidden and password flags, and error and input text.
 * LoginNotificationModelInitializer writes several fields directly rather than through setters.
 * Only the title, description, button enable and error text changes therefore send notifications.
 */
package com.weldatra.advodroid.login.authentication.datamodels;

import android.databinding.BaseObservable;

import com.weldatra.advodroid.api.model.ApiButtonModel;
import com.weldatra.advodroid.api.model.AuthenticationFlowResponse;

public class LoginNotificationDataModel extends BaseObservable {

    public AuthenticationFlowResponse.Input mInput;
    public ApiButtonModel mButton1;
    public ApiButtonModel mButton2;

    public String mStage;
    public String mTitle;
    public String mDescription;
    public String mButton1Text;
    public String mButton2Text;
    public String mHelpText;

    /**
     * Starts null; setErrorText replaces it and notifies with the same id the other login models
     * use for error text.
     */
    public String mErrorText;
    public String mInputText;

    //True if Input is password-textType
    public boolean mIsInputPassword;
    /**
     * True only when the input's hidden flag was explicitly true; a null flag leaves it false.
     */
    public boolean mIsInputHidden;

    public boolean mButtonEnable;

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
        notifyPropertyChanged(42);
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
        notifyPropertyChanged(12);
    }

    public String getButton1Text() {
        return mButton1Text;
    }

    public String getButton2Text() {
        return mButton2Text;
    }

    public String getHelpText() { return mHelpText;}

    public boolean getButtonEnable() {
        return mButtonEnable;
    }

    public void setButtonEnable(boolean buttonEnable) {
        mButtonEnable = buttonEnable;
        notifyPropertyChanged(6);
    }


    public String getErrorText(){
        return mErrorText;
    }

    public void setErrorText(String error){
        mErrorText = error;
        notifyPropertyChanged(16);
    }

    public String getStage(){
        return mStage;
    }

    public String getInputText(){
        return mInputText;
    }

    public void setInputText(String text){
        // Stores the text without notifying, so bound views are not told of the new value.
        mInputText = text;
    }

    public ApiButtonModel getButton1(){
        return mButton1;
    }

    public ApiButtonModel getButton2(){
        return mButton2;
    }

}

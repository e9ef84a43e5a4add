/*
 * Observable holder for the landing screen, with a title, a description and up to three buttons
 * with their captions. Text setters store the value and call notifyPropertyChanged with a fixed id
 * so bound views refresh. Button object setters only store the reference.
 * LandingDataModelInitializer fills it.
 */
package com.weldatra.advodroid.login.authentication.datamodels;

import android.databinding.BaseObservable;

import com.weldatra.advodroid.api.model.ApiButtonModel;

public class LandingDataModel extends BaseObservable{
    public String mTitle;
    public String mDescription;

    public String mButton1Text;
    public String mButton2Text;
    public String mButton3Text;

    public ApiButtonModel mButton1;
    public ApiButtonModel mButton2;
    public ApiButtonModel mButton3;

    public void setTitle(String title) {
        mTitle = title;
        // Title and description have setters but no getters here, so the public fields are the
        // only way to read them.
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

    public String getButton3Text() {
        return mButton3Text;
    }

    public void setButton3Text(String button3Text) {
        mButton3Text = button3Text;
        notifyPropertyChanged(5);
    }

    public ApiButtonModel getButton1(){
        return mButton1;
    }

    public ApiButtonModel getButton2(){
        return mButton2;
    }

    public ApiButtonModel getButton3(){
        return mButton3;
    }

    /**
     * These setters send no notification, so a view bound to the button objects is not told when
     * they change.
     */
    public void setButton1(ApiButtonModel button){mButton1 = button;}
    public void setButton2(ApiButtonModel button){mButton2 = button;}
    public void setButton3(ApiButtonModel button){mButton3 = button;}
}

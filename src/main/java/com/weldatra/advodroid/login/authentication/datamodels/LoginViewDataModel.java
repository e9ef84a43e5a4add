/*
 * Minimal observable holder for a title and a description. Each setter stores the value and
 * notifies with the same ids the other login models use for these two properties.
 */
package com.weldatra.advodroid.login.authentication.datamodels;

import android.databinding.BaseObservable;

public class LoginViewDataModel extends BaseObservable {
    public String mTitle;
    public String mDescription;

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
}

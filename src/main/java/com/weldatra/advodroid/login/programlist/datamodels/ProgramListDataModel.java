/*
 * An observable model for the program list screen's title, which the activity fills from the first
 * linked brand's name.
 */
package com.weldatra.advodroid.login.programlist.datamodels;

import android.databinding.BaseObservable;

/**
 * Model class for the program list screen
 */

public class ProgramListDataModel extends BaseObservable {

    public String mTitle;

    public ProgramListDataModel(String title) {
        setTitle(title);
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
        // Notifies listeners with a fixed numeric property id so that bindings observing that id
        // re-read the title.
        notifyPropertyChanged(42);
    }
}

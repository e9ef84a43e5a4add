/*
 * An observable row model that holds a program's display name and its position in the program
 * list. The activity uses that position to find the matching Program when a row is clicked.
 */
package com.weldatra.advodroid.login.programlist.datamodels;

import android.databinding.BaseObservable;

/**
 * Model class for a row of the program list
 */

public class ProgramDataModel extends BaseObservable {

    public String mProgramName;
    public int mProgramNameIndex;

    public ProgramDataModel(String programName, int index) {
        setProgramName(programName);
        setProgramNameIndex(index);
    }

    public String getProgramName() {
        return mProgramName;
    }

    public void setProgramName(String programName) {
        this.mProgramName = programName;
        // Notifies listeners with a fixed numeric property id so that bindings observing that id
        // re-read the name. The index setter sends no notification.
        notifyPropertyChanged(32);
    }

    public int getProgramNameIndex() {
        return mProgramNameIndex;
    }

    public void setProgramNameIndex(int programNameIndex) {
        this.mProgramNameIndex = programNameIndex;
    }
}

/*
 * Observable holder for one flag that tells data-bound views whether to show a progress bar.
 */
package com.weldatra.advodroid.videoplayer.datamodels;

import android.databinding.BaseObservable;

public class VideoPlayerModel extends BaseObservable {
    private boolean mDisplayProgressBar;

    public boolean getDisplayProgressBar() {
        return mDisplayProgressBar;
    }

    public void setDisplayProgressBar(boolean displayProgressBar) {
        this.mDisplayProgressBar = displayProgressBar;
        // Tells bound views to refresh after the flag changes.
        notifyPropertyChanged(14);
    }
}

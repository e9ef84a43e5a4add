/*
 * A progress bar set up to spin without a value. start and stop only toggle visibility, and
 * setLoadingColor tints the spinner from a color resource.
 */
package com.weldatra.advodroid.customviews;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A spinning indicator that shows while started and hides when stopped.
 */
public class SCLoadingView extends ProgressBar {

    public SCLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    public void start() {
        setVisibility(VISIBLE);
    }

    public void stop() {
        // GONE rather than INVISIBLE, so the stopped indicator takes no layout space.
        setVisibility(GONE);
    }

    public void setLoadingColor(int colorRes) {
        // colorRes is a resource id resolved through ContextCompat; SRC_IN keeps the spinner's
        // shape and replaces its color.
        getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getContext(), colorRes), PorterDuff.Mode.SRC_IN);
    }
}

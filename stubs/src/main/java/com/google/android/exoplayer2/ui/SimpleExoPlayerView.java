/*
 * Stand-in for ExoPlayer's SimpleExoPlayerView, which the ExoPlayer versions served here (2.14)
 * no longer have: it is that version's PlayerView under the old name.
 */
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;

public class SimpleExoPlayerView extends PlayerView {
    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

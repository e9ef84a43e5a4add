/*
 * Stand-in for the YouTube Android Player API (served by no registry here). The real view plays
 * through the YouTube app's service, which is not rebuilt: this one starts when the YouTube app is
 * installed and shows which video it was asked to play.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
    private final TextView mScreen;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mScreen = new TextView(context);
        mScreen.setTextColor(Color.WHITE);
        mScreen.setGravity(Gravity.CENTER);
        addView(mScreen, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        if (!YouTubeIntents.isYouTubeInstalled(getContext())) {
            listener.onInitializationFailure(this, YouTubeInitializationResult.SERVICE_MISSING);
            return;
        }
        listener.onInitializationSuccess(this, new YouTubePlayer() {
            @Override
            public void addFullscreenControlFlag(int flag) {
            }

            @Override
            public void loadVideo(String videoId) {
                mScreen.setText("YouTube video " + videoId);
            }
        }, false);
    }
}

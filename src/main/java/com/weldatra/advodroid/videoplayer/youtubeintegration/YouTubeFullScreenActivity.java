/*
 * Full-screen YouTube playback screen. Callers build its launch intent with a video id. onCreate
 * reads that id and starts initializing the bound player view, and the success callback then loads
 * the video. The id is read before initialization starts, so it is in place by the time the
 * callback needs it.
 */
package com.weldatra.advodroid.videoplayer.youtubeintegration;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.google.android.youtube.player.YouTubePlayer;
import com.weldatra.advodroid.R;
import com.weldatra.advodroid.databinding.YouTubeViewModel;

public class YouTubeFullScreenActivity extends YouTubeFailureRecoveryActivity {

    /**
     * Stays empty when the intent has no extras. If extras exist but lack the key, getString
     * yields null.
     */
    private String mYoutubeId = "";

    private YouTubeViewModel mViewBinder;

    public static Intent createIntent(Context context, String youtubeVideoId) {
        Intent intent = new Intent(context, YouTubeFullScreenActivity.class);
        // This key must match the one read in onCreate.
        intent.putExtra("youtube_id", youtubeVideoId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinder = DataBindingUtil.setContentView(this, R.layout.youtube_full_screen_activity);
        if (getIntent() != null && getIntent().getExtras() != null) {
            mYoutubeId =  getIntent().getExtras().getString("youtube_id");
        }

        // The result arrives later through onInitializationSuccess or the inherited failure
        // handling.
        mViewBinder.player.initialize(getString(R.string.youtube_api_key), this);

    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        player.addFullscreenControlFlag(8);
        // A restored player already holds its video, so loading again would restart playback.
        if (!wasRestored) {
            player.loadVideo(mYoutubeId);
        }
    }

    @Override
    protected YouTubePlayer.Provider getYouTubePlayerProvider() {
        return mViewBinder.player;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}

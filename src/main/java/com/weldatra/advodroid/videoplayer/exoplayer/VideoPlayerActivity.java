/*
 * Plays the URI from the launching intent with an ExoPlayer that exists only between onStart and
 * onStop. onStart builds the player, attaches it to the layout's player view and starts loading
 * it, and onStop detaches and releases it. The activity listens to the player: buffering toggles
 * the model's progress flag, and an error reveals the retry controls. The retry button's handler
 * uses mPlayer, so it depends on the activity being started.
 */
package com.weldatra.advodroid.videoplayer.exoplayer;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.weldatra.advodroid.R;
import com.weldatra.advodroid.databinding.PlayerActivityViewModel;
import com.weldatra.advodroid.videoplayer.datamodels.VideoPlayerModel;

/**
 * Plays a video that the program itself hosts, given as the intent's data. The spinner shows while
 * it buffers; after an error the retry button prepares it again.
 */
public class VideoPlayerActivity extends Activity implements Player.Listener {
    private PlayerActivityViewModel mViewBinder;
    /**
     * Bound to the layout in onCreate; its progress flag is the only model state that the player
     * callbacks change.
     */
    private final VideoPlayerModel mModel = new VideoPlayerModel();
    /**
     * Null before the first onStart and after each onStop.
     */
    private SimpleExoPlayer mPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinder = DataBindingUtil.setContentView(this, R.layout.player_activity);
        mViewBinder.setData(mModel);
        mViewBinder.retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewBinder.controlsRoot.setVisibility(View.GONE);
                // The player keeps the media item set in onStart, so prepare retries that same URI
                // after the failure.
                mPlayer.prepare();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A fresh player for each start, released again in onStop, so a stopped activity keeps no
        // player.
        mPlayer = new SimpleExoPlayer.Builder(this).build();
        mPlayer.addListener(this);
        mViewBinder.playerView.setPlayer(mPlayer);
        mPlayer.setMediaItem(MediaItem.fromUri(getIntent().getData()));
        // Playback begins on its own once preparation has buffered enough.
        mPlayer.setPlayWhenReady(true);
        mPlayer.prepare();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The view is detached before release so it does not keep a released player.
        mViewBinder.playerView.setPlayer(null);
        mPlayer.release();
        mPlayer = null;
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        // True only for STATE_BUFFERING; the idle, ready and ended states all hide the spinner.
        mModel.setDisplayProgressBar(state == Player.STATE_BUFFERING);
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        mModel.setDisplayProgressBar(false);
        mViewBinder.controlsRoot.setVisibility(View.VISIBLE);
    }
}

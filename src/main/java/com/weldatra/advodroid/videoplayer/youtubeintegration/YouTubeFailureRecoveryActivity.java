/*
 * Handles a YouTube player that failed to initialize. A failure the user can fix shows the
 * library's error dialog, and any other failure shows its reason in a toast. When the dialog
 * returns, initialization runs again on the provider that a subclass supplies, with the app's API
 * key and this activity as the listener.
 */
package com.weldatra.advodroid.videoplayer.youtubeintegration;

import android.content.Intent;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.weldatra.advodroid.R;

/**
 * A YouTube player screen that lets the user fix a player that could not start, and starts it
 * again when they come back.
 */
public abstract class YouTubeFailureRecoveryActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {
    /**
     * Pairs the error dialog with its result in onActivityResult.
     */
    private static final int RECOVERY_DIALOG_REQUEST = 1;

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
        if (errorReason.isUserRecoverableError()) {
            errorReason.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show();
        } else {
            Toast.makeText(this, errorReason.toString(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is not checked, so closing the dialog in any way retries initialization.
        if (requestCode == RECOVERY_DIALOG_REQUEST) {
            getYouTubePlayerProvider().initialize(getString(R.string.youtube_api_key), this);
        }
    }

    protected abstract YouTubePlayer.Provider getYouTubePlayerProvider();
}

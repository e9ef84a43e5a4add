/*
 * Stand-in for the YouTube Android Player API (served by no registry here): the player, its
 * provider and the initialization callbacks.
 */
package com.google.android.youtube.player;

public interface YouTubePlayer {
    void addFullscreenControlFlag(int flag);

    void loadVideo(String videoId);

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult errorReason);
    }
}

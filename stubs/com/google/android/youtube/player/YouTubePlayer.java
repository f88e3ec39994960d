package com.google.android.youtube.player;

/**
 * Stand-in for the video player library's player, handed to the listener once the view is
 * initialised.
 */
public interface YouTubePlayer {
    /** Cues the video with this id. */
    void cueVideo(String videoId);

    /** Told how initialisation ended. */
    interface OnInitializedListener {
        void onInitializationFailure(YouTubeInitializationResult errorReason);

        void onInitializationSuccess(YouTubePlayer player, boolean wasRestored);
    }
}

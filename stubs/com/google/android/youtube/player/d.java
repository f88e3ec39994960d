package com.google.android.youtube.player;

/**
 * Stand-in for the video player library's player, handed to the listener once the view is
 * initialised.
 */
public interface d {
    /** Cues the video with this id. */
    void a(String videoId);

    /** Told how initialisation ended. */
    interface a {
        void a(c errorReason);

        void a(d player, boolean wasRestored);
    }
}

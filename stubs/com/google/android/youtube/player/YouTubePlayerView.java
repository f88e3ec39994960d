package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the video player library's view. It plays nothing: initialising with a key hands
 * the listener a player, and the view then shows which video id is cued. An empty key fails.
 */
public class YouTubePlayerView extends FrameLayout {
    private final TextView label;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        label = new TextView(context);
        addView(label);
    }

    public void initialize(String key, YouTubePlayer.OnInitializedListener listener) {
        if (key == null || key.isEmpty()) {
            listener.onInitializationFailure(YouTubeInitializationResult.DEVELOPER_KEY_INVALID);
            return;
        }
        label.setText("");
        listener.onInitializationSuccess(new YouTubePlayer() {
            @Override
            public void cueVideo(String videoId) {
                label.setText("Cued video " + videoId);
            }
        }, false);
    }
}

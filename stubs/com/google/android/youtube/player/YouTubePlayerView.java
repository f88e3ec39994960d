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

    public void a(String key, d.a listener) {
        if (key == null || key.isEmpty()) {
            listener.a(c.INVALID_KEY);
            return;
        }
        label.setText("");
        listener.a(new d() {
            @Override
            public void a(String videoId) {
                label.setText("Cued video " + videoId);
            }
        }, false);
    }
}

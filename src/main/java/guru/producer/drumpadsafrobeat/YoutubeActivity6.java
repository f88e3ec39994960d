/*
 * Shows one fixed video in a YouTubePlayerView. onCreate inflates activity_youtube6, keeps the
 * view in playerView and starts initialization with this activity as listener, and the library
 * then calls back with success or failure.
 */
package guru.producer.drumpadsafrobeat;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubePlayerView;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;

public class YoutubeActivity6 extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    private YouTubePlayerView playerView;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result with request code 1 retries initialization whatever resultCode says. It relies
        // on onCreate having set playerView first; otherwise the call throws NullPointerException.
        if (requestCode == 1) {
            playerView.initialize("YOUR_YOUTUBE_API_KEY", this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube6);
        YouTubePlayerView youTubePlayerView = findViewById(R.id.youtube_view);
        this.playerView = youTubePlayerView;
        youTubePlayerView.initialize("YOUR_YOUTUBE_API_KEY", this);
    }

    @Override
    public final void onInitializationFailure(YouTubeInitializationResult errorReason) {
        if (errorReason.isUserRecoverableError()) {
            errorReason.getErrorDialog(this).show();
        } else {
            // player_error may hold one format specifier at most; a
            // second throws MissingFormatArgumentException.
            Toast.makeText(this, String.format(getString(R.string.player_error), errorReason.toString()), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onInitializationSuccess(YouTubePlayer player, boolean wasRestored) {
        // cueVideo loads the video without starting playback. Skipping it when wasRestored is true
        // keeps the state the restored player already holds.
        if (!wasRestored) {
            player.cueVideo("6lyBDFPm3BA");
        }
    }
}

package guru.producer.drumpadsafrobeat;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubePlayerView;
import com.google.android.youtube.player.b;
import com.google.android.youtube.player.c;
import com.google.android.youtube.player.d;

public class YoutubeActivity4 extends b implements d.a {

    private YouTubePlayerView playerView;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 is acted on; resultCode and data are ignored.
        if (requestCode == 1) {
            playerView.a("YOUR_YOUTUBE_API_KEY", this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube4);
        YouTubePlayerView youTubePlayerView = (YouTubePlayerView) findViewById(R.id.youtube_view);
        // The view is stored before the call below so onActivityResult can repeat that call with
        // the same arguments.
        this.playerView = youTubePlayerView;
        youTubePlayerView.a("YOUR_YOUTUBE_API_KEY", this);
    }

    @Override
    public final void a(c errorReason) {
        if (errorReason.a()) {
            errorReason.a(this).show();
        } else {
            // Toast length 1 is LENGTH_LONG. player_error may hold one format specifier at most; a
            // second throws MissingFormatArgumentException.
            Toast.makeText(this, String.format(getString(R.string.player_error), errorReason.toString()), 1).show();
        }
    }

    @Override
    public final void a(d player, boolean wasRestored) {
        if (!wasRestored) {
            player.a("-Qiq9X7Yq2E");
        }
    }
}

/*
 * Preview screen for a sound pack that is not yet available. One button plays and pauses a bundled
 * track. A yellow seek bar follows it through one-second Purchase3ProgressRunnable ticks and seeks
 * it when dragged. accessBook only shows a toast, and watchBtn opens YoutubeActivity3. onDestroy
 * drops pending ticks before releasing the player.
 */
package guru.producer.drumpadsafrobeat;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class Purchase3Activity extends AppCompatActivity {
    /**
     * Package-private so Purchase3ProgressRunnable can read the bar, player and handler and
     * replace progressRunnable.
     */
    SeekBar seekBar;
    private boolean started = false;
    private int lastPosition = -1;
    MediaPlayer mediaPlayer;
    Runnable progressRunnable;
    Handler progressHandler;
    private Button watchButton;
    private ImageView playButton;
    private ImageView coverImage;

    public void accessBook(View view) { Toast.makeText(this, "Sound Pack will soon be available!" , Toast.LENGTH_SHORT).show(); }

    @Override
    public void onBackPressed() {

        // Back stops playback and closes the screen; release waits for onDestroy.
        mediaPlayer.stop();
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The pending progress tick goes first, so it never reads the released track.
        progressHandler.removeCallbacksAndMessages(null);
        mediaPlayer.release();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_purchase3);
        watchButton = findViewById(R.id.watch);
        coverImage = findViewById(R.id.imageCover);
        playButton = findViewById(R.id.imageViewPlay);
        seekBar = findViewById(R.id.seekBar);
        // Bound to the main thread's looper, so ticks run where views may be updated.
        progressHandler = new Handler();

        mediaPlayer = MediaPlayer.create(this,R.raw.sangikala);
        seekBar.getProgressDrawable().setColorFilter(Color.YELLOW , PorterDuff.Mode.SRC_IN);
        seekBar.getThumb().setColorFilter(Color.YELLOW , PorterDuff.Mode.SRC_IN);

        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public final void onPrepared(MediaPlayer mp) {
                // Makes each bar unit one millisecond of track, matching seekTo and
                // getCurrentPosition.
                seekBar.setMax(mediaPlayer.getDuration());
            }

        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Ticks call setProgress too and arrive here with fromUser false, so only a drag
                // moves the player.
                if (fromUser) {
                    mediaPlayer.seekTo(progress);
                }
            }

            @Override
            public final void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public final void onStopTrackingTouch(SeekBar seekBar) {

            }

        });

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    playButton.setImageResource(R.drawable.ic_play_arrow);
                } else {
                    mediaPlayer.start();
                    playButton.setImageResource(R.drawable.ic_pause_circle_filled);
                    // Syncs the bar at once, for example to the point where the track was paused,
                    // instead of after the first tick.
                    seekBar.setProgress(mediaPlayer.getCurrentPosition());
                    // A tick chain starts only when the player reports it is playing. After a
                    // pause, the pending tick updates the bar once more and ends.
                    if (mediaPlayer.isPlaying()) {
                        progressRunnable = new Purchase3ProgressRunnable(Purchase3Activity.this);
                        progressHandler.postDelayed(progressRunnable, 1000);
                    }
                }
            }
        });

    }

    public void watchBtn(View view) {
        // Opens the video screen and leaves the player as it is.
        Intent myIntent = new Intent(getApplicationContext(), YoutubeActivity3.class);
        startActivity(myIntent);
    }
}

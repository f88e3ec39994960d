/*
 * Detail screen for one sound pack. A single button plays and pauses a bundled track, and a yellow
 * seek bar follows it. Play starts a one-second tick chain of Purchase2ProgressRunnable that
 * copies the position onto the bar, and dragging the bar seeks the player. accessBook stops the
 * track and opens HoganaActivity, and watchBtn opens YoutubeActivity2. onDestroy cancels pending
 * ticks before releasing the player.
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

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;

public class Purchase2Activity extends AppCompatActivity {


    /**
     * The bar, player, runnable and handler are package-private because the tick runnable reads
     * them and replaces progressRunnable.
     */
    SeekBar seekBar;
    private boolean started = false;
    private int lastPosition = -1;
    MediaPlayer mediaPlayer;
    Runnable progressRunnable;
    Handler progressHandler;
    private Button openBookButton;
    private ImageView playButton;
    private ImageView coverImage;

    public void accessBook(View view) {
        // The track is stopped, not paused, before the next screen opens, and prepared again so
        // play starts it over on return.
        mediaPlayer.stop();
        try {
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        startActivity(new Intent(this, HoganaActivity.class));
    }
    private Button watchButton;

    public void watchBtn(View view)
    {
        // Navigates without touching the player, unlike accessBook.
        Intent myIntent = new Intent(getApplicationContext(), YoutubeActivity2.class);
        startActivity(myIntent);
    }

    @Override
    public void onBackPressed() {

        // Stops, then finishes in place of the default back handling. Release waits for onDestroy.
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
        setContentView(R.layout.activity_purchase2);
        openBookButton = findViewById(R.id.openBook);
        watchButton = findViewById(R.id.watch);
        coverImage = findViewById(R.id.imageCover);
        playButton = findViewById(R.id.imageViewPlay);
        seekBar = findViewById(R.id.seekBar);
        // Created on the main thread, so posted ticks run there and may update views.
        progressHandler = new Handler();

        mediaPlayer = MediaPlayer.create(this,R.raw.hogana1);
        seekBar.getProgressDrawable().setColorFilter(Color.YELLOW , PorterDuff.Mode.SRC_IN);
        seekBar.getThumb().setColorFilter(Color.YELLOW , PorterDuff.Mode.SRC_IN);

        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public final void onPrepared(MediaPlayer mp) {
                // The bar's range becomes the track length in milliseconds, the same unit seekTo
                // and getCurrentPosition use, so progress maps straight onto playback position.
                seekBar.setMax(mediaPlayer.getDuration());
            }

        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Ticks also call setProgress, which lands here with fromUser false. Only a drag
                // seeks, so a tick never sends the player back to where it already is.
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
                    // The bar syncs now rather than a second later at the first tick.
                    seekBar.setProgress(mediaPlayer.getCurrentPosition());
                    // The chain starts only if playback began. Pausing cancels nothing: the
                    // pending tick runs once more and stops rescheduling.
                    if (mediaPlayer.isPlaying()) {
                        progressRunnable = new Purchase2ProgressRunnable(Purchase2Activity.this);
                        progressHandler.postDelayed(progressRunnable, 1000);
                    }
                }
            }
        });

    }
}

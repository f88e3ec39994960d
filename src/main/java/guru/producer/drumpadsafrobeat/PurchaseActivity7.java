/*
 * Shows a sound pack screen built from activity_purchase7: one handler only toasts that the pack
 * is not yet available, another opens YoutubeActivity7, and back navigation stops mediaPlayer when
 * it is set, then finishes.
 */
package guru.producer.drumpadsafrobeat;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class PurchaseActivity7 extends AppCompatActivity {

    private MediaPlayer mediaPlayer;
    private Button watchButton;
    private ImageView coverImage;
    private ImageView playImage;
    private boolean playing = false;
    private int selectedPosition = -1;


    public void accessBook(View view) {
        Toast.makeText(this, "Sound Pack will soon be available!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the three findViewById calls, including the one for
        // imageViewPlay, which search only the inflated view tree and would return null otherwise.
        setContentView(R.layout.activity_purchase7);
        watchButton = findViewById(R.id.watch);
        coverImage = findViewById(R.id.imageCover);
        playImage = findViewById(R.id.imageViewPlay);
    }

    public void watchBtn(View view) {
        startActivity(new Intent(getApplicationContext(), YoutubeActivity7.class));
    }


}

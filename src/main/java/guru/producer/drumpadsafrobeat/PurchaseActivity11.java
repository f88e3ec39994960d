/*
 * Sound-pack screen with no audio preview. It shows activity_purchase11 and opens
 * YoutubeActivity11 from watchBtn. accessBook only shows a short toast that the pack will come
 * later.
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

public class PurchaseActivity11 extends AppCompatActivity {
    private Button watchButton;
    private boolean started = false;
    private int lastPosition = -1;
    private MediaPlayer mediaPlayer;
    private ImageView coverImage;

    public void accessBook(View view)
    {
        // Short toast only; nothing is opened or bought.
        Toast.makeText(this,"Sound Pack will soon be available!",Toast.LENGTH_SHORT).show();
    }

    public void watchBtn(View view)
    {
        Intent myIntent = new Intent(getApplicationContext(), YoutubeActivity11.class);
        startActivity(myIntent);
    }
    @Override
    public void onBackPressed()
    {
        // mediaPlayer is never assigned in this class, so it stays null and back only finishes.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
        finish();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase11);
        watchButton = findViewById(R.id.watch);
        coverImage = findViewById(R.id.imageCover);
    }

}

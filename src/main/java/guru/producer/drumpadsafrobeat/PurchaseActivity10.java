/*
 * Sound-pack screen with no audio preview. It shows the activity_purchase10 layout, opens
 * YoutubeActivity10 from watchBtn and answers accessBook with a short toast saying the pack is
 * coming.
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

public class PurchaseActivity10 extends AppCompatActivity {

    private boolean started = false;
    private int lastPosition = -1;
    private MediaPlayer mediaPlayer;
    private Button watchButton;
    private ImageView coverImage;

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_purchase10);
        this.watchButton = findViewById(R.id.watch);
        this.coverImage = findViewById(R.id.imageCover);
    }

    public void watchBtn(View view) {
        // Uses the application context for the intent; the start itself goes through this
        // activity.
        startActivity(new Intent(getApplicationContext(), YoutubeActivity10.class));
    }

    public void accessBook(View view) {
        Toast.makeText(this, "Sound Pack will soon be available!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Replaces the default back handling; with the null check it comes down to finishing the
     * activity.
     */
    public void onBackPressed() {
        // No player is ever created on this screen
        if (this.mediaPlayer != null) {
            this.mediaPlayer.stop();
        }
        finish();
    }
}

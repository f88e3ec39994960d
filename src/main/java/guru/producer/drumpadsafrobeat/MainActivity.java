/*
 * Runs a beat-pad screen where 24 pads each play a raw clip through one shared MediaPlayer, and
 * toolbar buttons start looping SoundPool streams, fire one-shot samples or toggle a microphone
 * take saved to external storage. onCreate inflates the layout, asks for microphone and storage
 * permissions, makes this activity the listener of every pad and button, and builds the pool
 * through loadSounds. onClick and onLongClick dispatch on the view id, and each one first hands
 * the current player to releasePlayer before a pad case stores a new one. The pool is released
 * when btn1 opens Main3Activity and is rebuilt in onRestart. onDestroy frees the pool, a running
 * take and the player, while onStart and onStop bracket an App Indexing page-view action.
 */
package guru.producer.drumpadsafrobeat;

import android.Manifest.permission;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ActionMenuView;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.IOException;

/**
 * Acts as the single click listener for all pads and buttons and as the long-click listener for
 * the 24 pads, so both callbacks must branch on the view id.
 */
public class MainActivity extends AppCompatActivity implements  View.OnClickListener, View.OnLongClickListener {

    //declare instances
    private MediaRecorder spareRecorder = null;
    // on/off state of the pad flipper button
    boolean active = true;
    // on/off state of the record button
    private boolean toggleState = true;
    /**
     * Absolute path given to the most recent take. It is set before prepare, so it names the file
     * even when prepare then fails.
     */
    private String lastRecordingPath = null;
    /**
     * Built at the end of onCreate, so it is non-null by the time onStart connects it and onStop
     * disconnects it.
     */
    private GoogleApiClient apiClient;
    /**
     * Holds the menu the framework passes in, while the menu items are inflated into
     * toolbarMenuView instead.
     */
    private Menu optionsMenu;
    private AdView adView;

    //drumpad, melodypad and toolbar switchers
    private ViewFlipper mainFlipper, padFlipper, toolbarFlipper;

    //drumpads
    Button drumPad1, drumPad2, drumPad3, drumPad4, drumPad5, drumPad6, drumPad7, drumPad8, drumPad9, drumPad10, drumPad11, drumPad12;

    // melodypads
    Button melodyPad1, melodyPad2, melodyPad3, melodyPad4, melodyPad5, melodyPad6, melodyPad7, melodyPad8, melodyPad9, melodyPad10, melodyPad11, melodyPad12;

    // buttons
    private ImageButton openMain3Button, recordButton, stopAllButton, nextPageButton, nextToolbarButton, flipPadsButton,
            sampleButton11, sampleButton12, sampleButton13, sampleButton14, sampleButton15, previousToolbarButton, loopButtonA, loopButtonB, loopButtonC, loopButtonD,
            loopButton1A, loopButton1B, loopButton1C, loopButton1D;

    //sound pool and sound ids
    private SoundPool soundPool;
    /**
     * Ids returned by SoundPool.load in loadSounds. They belong to the pool that issued them and
     * are reassigned whenever loadSounds builds a new pool.
     */
    private int drumLoopId, stringLoopId, fluteLoopId, trumpetLoopId, pianoLoopId, cymbalLoopId, harmonicaLoopId, accordLoopId, thunderSoundId, djeeSoundId, screamSoundId, airhornSoundId, cockgunSoundId;
    /**
     * Stream ids of the looping plays, stored by the loop buttons and read by btn3. Each one is
     * overwritten on every press of its loop button and stays 0 until the first press.
     */
    private int drumStreamId, stringStreamId, fluteStreamId, trumpetStreamId, pianoStreamId, cymbalStreamId, harmonicaStreamId, accordStreamId;

    /**
     * Target of the menu inflation in onCreateOptionsMenu, so the menu resource appears in this
     * view rather than in the activity options menu.
     */
    private ActionMenuView toolbarMenuView;

    //media player
    MediaPlayer player;
    /**
     * Stops the current pad clip without releasing it. A stopped player is no longer playing, so
     * the next releasePlayer call frees it at once. Back, btn1 and onStop call this method.
     */
    private void stopPlayback() {
        if(player != null) {
            player.stop();
        }
    }

    /**
     * Releases the pad player before a tap or long-press may replace it, and in onDestroy: at once
     * if its clip has ended or was stopped, else when the clip ends.
     */
    private void releasePlayer() {
        if (player != null) {
            if (player.isPlaying()) {
                // A clip that is still sounding is not cut off. The shared listener frees it when
                // it ends, even though the field may by then point at a newer player.
                player.setOnCompletionListener(releaseOnCompletion);
            } else {
                // Not playing covers a clip that ended or was stopped. Clearing the field
                // afterwards keeps a later stopPlayback or releasePlayer from touching a freed
                // player.
                player.release();
                player = null;
            }
        }
    }

    /**
     * One listener shared by every player that was handed off while playing. It always releases
     * the finished player, but clears the field only when that player is still current. For
     * example, if d1 is playing and d2 is pressed, the field holds d2's player when d1 ends, so
     * the field is left alone.
     */
    private final MediaPlayer.OnCompletionListener releaseOnCompletion = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            mp.release();
            if (player == mp) {
                player = null;
            }
        }
    };

    private static String label;
    /**
     * Builds a new ViewAction for the main page on each call. onStart and onStop each build their
     * own action with the same name, URL and status.
     */
    private static Action buildAppIndexAction() {
        Thing object = new Thing.Builder()
                .setName("Main Page")
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new Action.Builder("http://schema.org/ViewAction")
                .setObject(object)
                .setActionStatus("http://schema.org/CompletedActionStatus")
                .build();
    }

    /**
     * Silences the pad clip before the default Back handling runs.
     */
    @Override
    public void onBackPressed() {
        stopPlayback();
        super.onBackPressed();
    }

    /**
     * releasePlayer runs for every click, toolbar buttons included, so the field is free before a
     * pad case stores its new player. A clip that is still playing keeps sounding until it ends.
     */
    @Override
    public void onClick(View view) {
        releasePlayer();
        switch (view.getId()) {

            //switch recorder button
            case R.id.btn1:
                //release soundpool
                if (soundPool != null) {
                    // The pool is released before leaving for Main3Activity so its loops stop and
                    // its samples are freed. onRestart builds it again on return, and the null field
                    // tells onDestroy not to release it twice.
                    soundPool.release();
                    soundPool = null;
                }
                // If the clip was still playing, releasePlayer left it in the field. This call
                // silences it before the next screen opens.
                stopPlayback();
                startActivity(new Intent(this, Main3Activity.class));
                break;

            //record button
            case R.id.btn2:
                // toggleState true means no take is running, so this tap starts one and the else
                // branch stops it. The flag is flipped only at the end of the case.
                if (toggleState) {
                    recordButton.setImageResource(R.drawable.miccred36);
                    try {
                        // A recorder left over from an earlier take or a failed start is released
                        // before a new instance replaces it.
                        if (recorder != null) {
                            recorder.release();
                        }
                        recorder = new MediaRecorder();
                        // MediaRecorder accepts its settings only in this order: audio source,
                        // then output format, then output file and encoder, then prepare, then
                        // start. Moving a call earlier or later makes the recorder throw an
                        // IllegalStateException, and the outer catch below logs it and leaves the
                        // button ready for a new take.
                        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                        recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
                        // Takes go under the external storage root in DrumPadsAfrobeats/Records.
                        // On the first take, mkdirs creates that folder together with any missing
                        // parents.
                        File albums = Environment.getExternalStorageDirectory();
                        File directory = new File(albums.getAbsolutePath() + "/DrumPadsAfrobeats/Records");
                        if (!directory.exists()) {
                            directory.mkdirs();
                        }
                        // The string concatenation runs before String.valueOf, so the file name is
                        // the current millisecond count followed by .mp3. Takes started in
                        // different milliseconds therefore get distinct files.
                        lastRecordingPath = albums.getAbsolutePath() + "/DrumPadsAfrobeats/Records/" + String.valueOf(System.currentTimeMillis() + ".mp3");
                        Log.d("filename", lastRecordingPath);
                        recorder.setOutputFile(lastRecordingPath);
                        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                        // A failure is logged, the icon goes back and the return skips the flag
                        // flip, so the next tap tries a new take instead of stopping this one.
                        try {
                            // prepare must succeed before start, and start is the call that begins
                            // capturing from the microphone.
                            recorder.prepare();
                            recorder.start();
                        } catch (IOException e) {
                            e.printStackTrace();
                            recordButton.setImageResource(R.drawable.miccbl30);
                            return;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        recordButton.setImageResource(R.drawable.miccbl30);
                        return;
                    }
                }
                else {
                    // Stopping finishes the file at lastRecordingPath. The released recorder stays
                    // in the field until the next take releases and replaces it.
                    recordButton.setImageResource(R.drawable.miccbl30);
                    recorder.stop();  // stop recording
                    recorder.release();
                    // The snackbar is anchored on the content root. Its text view is looked up by
                    // the Material snackbar_text id so the text can be turned yellow before show.
                    Snackbar warning = Snackbar.make(findViewById(android.R.id.content), "Recording saved successfully", Snackbar.LENGTH_LONG);
                    View snackbarView = warning.getView();
                    TextView snackText = snackbarView.findViewById(R.id.snackbar_text);
                    snackText.setTextColor(Color.YELLOW);
                    warning.show();

                }
                // Reached only after a take has started or stopped, because both failure paths
                // return before this line.
                toggleState = !toggleState;
                break;

            //stop all loops button
            case R.id.btn3:

                // Stops only the eight stored loop streams, leaving the one-shot samples and the
                // pad player untouched. Stopping a stream id that is no longer playing has no
                // effect.
                soundPool.stop(drumStreamId);
                soundPool.stop(stringStreamId);
                soundPool.stop(fluteStreamId);
                soundPool.stop(trumpetStreamId);
                soundPool.stop(accordStreamId);
                soundPool.stop(pianoStreamId);
                soundPool.stop(cymbalStreamId);
                soundPool.stop(harmonicaStreamId);
                break;

            //my drumpads
            case R.id.btn4:
                // Advances the outer flipper to its next child. showNext wraps from the last child
                // back to the first.
                mainFlipper.showNext();
                break;

            //toolbar
            case R.id.btn5:
                // btn5 moves the toolbar flipper forward and btn16 moves it back. Both wrap around
                // at the ends.
                toolbarFlipper.showNext();
                break;

            //drumpads flipper
            case R.id.btn6:
                // The flip direction and the icon depend on the flip's own flag, active.
                if (active) {
                    flipPadsButton.setImageResource(R.drawable.alphab30);
                    padFlipper.setInAnimation(this, android.R.anim.slide_in_left);
                    padFlipper.setOutAnimation(this, android.R.anim.slide_out_right);
                    padFlipper.showNext();
                }
                else {
                    flipPadsButton.setImageResource(R.drawable.alphaa30);
                    padFlipper.setInAnimation(this, R.anim.slide_in_right);
                    padFlipper.setOutAnimation(this, R.anim.slide_out_left);
                    padFlipper.showPrevious();
                }
                active = !active;
                break;

            //toolbar
            case R.id.btn16:
                toolbarFlipper.showPrevious();
                break;

            //sample buttons
            case R.id.btn11:

                // A sample plays once (loop 0) at full volume on both channels, with priority 0
                // and normal rate. Its stream id is not kept, so btn3 cannot stop it.
                soundPool.play(thunderSoundId, 1, 1, 0, 0, 1);
                break;

            case R.id.btn12:
                soundPool.play(djeeSoundId, 1, 1, 0, 0, 1);
                break;

            case R.id.btn13:
                soundPool.play(screamSoundId, 1, 1, 0, 0, 1);
                break;

            case R.id.btn14:
                soundPool.play(airhornSoundId, 1, 1, 0, 0, 1);
                break;

            case R.id.btn15:
                soundPool.play(cockgunSoundId, 1, 1, 0, 0, 1);
                break;

            //loop buttons
            case R.id.btna:

                // A loop value of -1 repeats until the stream is stopped, and the returned id is
                // kept for btn3. With maxStreams at 4, a fifth sound makes the pool stop an
                // existing stream. Since every play here has priority 0, the oldest stream is the
                // one stopped.
                drumStreamId = soundPool.play(drumLoopId, 1, 1, 0, -1, 1);
                break;

            case R.id.btnb:

                stringStreamId = soundPool.play(stringLoopId, 1, 1, 0, -1, 1);
                break;

            case R.id.btnc:

                fluteStreamId = soundPool.play(fluteLoopId, 1, 1, 0, -1, 1);
                break;

            case R.id.btnd:

                trumpetStreamId = soundPool.play(trumpetLoopId, 1, 1, 0, -1, 1);
                break;

            //loop1 buttons
            case R.id.btn1a:

                // The second loop bank follows the same rule, using its own four stream fields.
                accordStreamId = soundPool.play(accordLoopId, 1, 1, 0, -1, 1);
                break;

            case R.id.btn1b:

                pianoStreamId = soundPool.play(pianoLoopId, 1, 1, 0, -1, 1);
                break;

            case R.id.btn1c:

                cymbalStreamId = soundPool.play(cymbalLoopId, 1, 1, 0, -1, 1);
                break;

            case R.id.btn1d:

                harmonicaStreamId = soundPool.play(harmonicaLoopId, 1, 1, 0, -1, 1);
                break;

            //drumpad samples
            //top
            case R.id.d1:
                // MediaPlayer.create returns an already prepared player, so start can follow at
                // once. Storing the player in the field lets the next press hand it to
                // releasePlayer.
                player = MediaPlayer.create(this, R.raw.baseline);
                player.setVolume(volume, volume);
                player.start();
                break;
            case R.id.d2:
                player = MediaPlayer.create(this, R.raw.pluckgol);
                player.setVolume(volume, volume);
                player.start();
                break;
            case R.id.d3:
                player = MediaPlayer.create(this, R.raw.pluckgoll);
                player.setVolume(volume, volume);
                player.start();
                break;
            case R.id.d4:
                player = MediaPlayer.create(this, R.raw.bowrev);
                player.setVolume(volume, volume);
                player.start();
                break;
            //top
            case R.id.d5:
                player = MediaPlayer.create(this, R.raw.chorussystem);
                player.setVolume(volume, volume);
                player.start();
                break;
            case R.id.d6:
                player = MediaPlayer.create(this, R.raw.chorussystemm);
                player.setVolume(volume, volume);
                player.start();
                break;
            case R.id.d7:
                player = MediaPlayer.create(this, R.raw.sawstop);
                player.setVolume(volume, volume);
                player.start();
                break;
            case R.id.d8:
                player = MediaPlayer.create(this, R.raw.stick);
                player.setVolume(volume, volume);
                player.start();
                break;
            //top
            case R.id.d9:
                player = MediaPlayer.create(this, R.raw.glass);
                player.setVolume(volume, volume);
                player.start();
                break;
            case R.id.d10:
                player = MediaPlayer.create(this, R.raw.flick);
                player.setVolume(volume, volume);
                player.start();
                break;
            case R.id.d11:
                player = MediaPlayer.create(this, R.raw.kick);
                player.setVolume(volume, volume);
                player.start();
                break;
            case R.id.d12:
                player = MediaPlayer.create(this, R.raw.newrim);
                player.setVolume(volume, volume);
                player.start();
                break;
            //melodypad samples
            //top
            case R.id.e1:
                // Melody pads use the same create, setVolume and start steps. e9 to e12 play the
                // same clips as d9 to d12.
                player = MediaPlayer.create(this, R.raw.yes3);
                player.setVolume(volume, volume);
                player.start();
                break;
            case R.id.e2:
                player = MediaPlayer.create(this, R.raw.yes2);
                player.setVolume(volume, volume);
                player.start();
                break;
            case R.id.e3:
                player = MediaPlayer.create(this, R.raw.yes1);
                player.setVolume(volume, volume);
                player.start();
                break;
            case R.id.e4:
                player = MediaPlayer.create(this, R.raw.saw);
                player.setVolume(volume, volume);
                player.start();
                break;
            //top
            case R.id.e5:
                player = MediaPlayer.create(this, R.raw.cymbalmetal);
                player.setVolume(volume, volume);
                player.start();
                break;
            case R.id.e6:
                player = MediaPlayer.create(this, R.raw.cymbal);
                player.setVolume(volume, volume);
                player.start();
                break;
            case R.id.e7:
                player = MediaPlayer.create(this, R.raw.metal);
                player.setVolume(volume, volume);
                player.start();
                break;
            case R.id.e8:
                player = MediaPlayer.create(this, R.raw.collider);
                player.setVolume(volume, volume);
                player.start();
                break;
            //top
            case R.id.e9:
                player = MediaPlayer.create(this, R.raw.glass);
                player.setVolume(volume, volume);
                player.start();
                break;
            case R.id.e10:
                player = MediaPlayer.create(this, R.raw.flick);
                player.setVolume(volume, volume);
                player.start();
                break;
            case R.id.e11:
                player = MediaPlayer.create(this, R.raw.kick);
                player.setVolume(volume, volume);
                player.start();
                break;
            case R.id.e12:
                player = MediaPlayer.create(this, R.raw.newrim);
                player.setVolume(volume, volume);
                player.start();
                break;


        }
    }

    /**
     * Recorder of the current or most recent take. It is null until the first record tap.
     */
    private MediaRecorder recorder;
    /**
     * Sent with requestPermissions and compared in onRequestPermissionsResult to match the answer
     * to this request.
     */
    private int permissionRequestCode = 123;


    /**
     * requestWindowFeature must run before setContentView adds content, which is why the title and
     * fullscreen setup comes first.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);

        //banner ad
        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");

        // The banner gets one ad request each time the activity is created.
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // check permissions
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && (ContextCompat.checkSelfPermission(this, permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            // Runs only on API 23 and later, and only when at least one of the three permissions
            // is missing. The answer arrives later in onRequestPermissionsResult, while the rest
            // of the setup continues meanwhile.
            requestPermissions(new String[]{permission.READ_EXTERNAL_STORAGE, permission.RECORD_AUDIO, permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
        }

        // view flippers
        mainFlipper = findViewById(R.id.viewFlipper);
        toolbarMenuView = findViewById(R.id.actionMenuView);
        padFlipper = findViewById(R.id.viewFlipper2);
        toolbarFlipper = findViewById(R.id.tToolbar);

        //drumpads
        drumPad1 = findViewById(R.id.d1);
        // Each pad gets both listeners. A long-press plays the same clip as a tap and returns
        // true, so no click fires after it.
        drumPad1.setOnClickListener(this);
        drumPad1.setOnLongClickListener(this);
        drumPad2 = findViewById(R.id.d2);
        drumPad2.setOnClickListener(this);
        drumPad2.setOnLongClickListener(this);
        drumPad3 = findViewById(R.id.d3);
        drumPad3.setOnClickListener(this);
        drumPad3.setOnLongClickListener(this);
        drumPad4 = findViewById(R.id.d4);
        drumPad4.setOnClickListener(this);
        drumPad4.setOnLongClickListener(this);
        drumPad5 = findViewById(R.id.d5);
        drumPad5.setOnClickListener(this);
        drumPad5.setOnLongClickListener(this);
        drumPad6 = findViewById(R.id.d6);
        drumPad6.setOnClickListener(this);
        drumPad6.setOnLongClickListener(this);
        drumPad7 = findViewById(R.id.d7);
        drumPad7.setOnClickListener(this);
        drumPad7.setOnLongClickListener(this);
        drumPad8 = findViewById(R.id.d8);
        drumPad8.setOnClickListener(this);
        drumPad8.setOnLongClickListener(this);
        drumPad9 = findViewById(R.id.d9);
        drumPad9.setOnClickListener(this);
        drumPad9.setOnLongClickListener(this);
        drumPad10 = findViewById(R.id.d10);
        drumPad10.setOnClickListener(this);
        drumPad10.setOnLongClickListener(this);
        drumPad11 = findViewById(R.id.d11);
        drumPad11.setOnClickListener(this);
        drumPad11.setOnLongClickListener(this);
        drumPad12 = findViewById(R.id.d12);
        drumPad12.setOnClickListener(this);
        drumPad12.setOnLongClickListener(this);

        //melodypads
        melodyPad1 = findViewById(R.id.e1);
        // Melody pads are wired the same way as the drum pads, with a click and a long-click
        // listener each.
        melodyPad1.setOnClickListener(this);
        melodyPad1.setOnLongClickListener(this);
        melodyPad2 = findViewById(R.id.e2);
        melodyPad2.setOnClickListener(this);
        melodyPad2.setOnLongClickListener(this);
        melodyPad3 = findViewById(R.id.e3);
        melodyPad3.setOnClickListener(this);
        melodyPad3.setOnLongClickListener(this);
        melodyPad4 = findViewById(R.id.e4);
        melodyPad4.setOnClickListener(this);
        melodyPad4.setOnLongClickListener(this);
        melodyPad5 = findViewById(R.id.e5);
        melodyPad5.setOnClickListener(this);
        melodyPad5.setOnLongClickListener(this);
        melodyPad6 = findViewById(R.id.e6);
        melodyPad6.setOnClickListener(this);
        melodyPad6.setOnLongClickListener(this);
        melodyPad7 = findViewById(R.id.e7);
        melodyPad7.setOnClickListener(this);
        melodyPad7.setOnLongClickListener(this);
        melodyPad8 = findViewById(R.id.e8);
        melodyPad8.setOnClickListener(this);
        melodyPad8.setOnLongClickListener(this);
        melodyPad9 = findViewById(R.id.e9);
        melodyPad9.setOnClickListener(this);
        melodyPad9.setOnLongClickListener(this);
        melodyPad10 = findViewById(R.id.e10);
        melodyPad10.setOnClickListener(this);
        melodyPad10.setOnLongClickListener(this);
        melodyPad11 = findViewById(R.id.e11);
        melodyPad11.setOnClickListener(this);
        melodyPad11.setOnLongClickListener(this);
        melodyPad12 = findViewById(R.id.e12);
        melodyPad12.setOnClickListener(this);
        melodyPad12.setOnLongClickListener(this);


        //buttons
        openMain3Button = findViewById(R.id.btn1);
        recordButton = findViewById(R.id.btn2);
        stopAllButton = findViewById(R.id.btn3);
        nextPageButton = findViewById(R.id.btn4);
        nextToolbarButton = findViewById(R.id.btn5);
        flipPadsButton = findViewById(R.id.btn6);

        sampleButton11 = findViewById(R.id.btn11);
        sampleButton12 = findViewById(R.id.btn12);
        sampleButton13 = findViewById(R.id.btn13);
        sampleButton14 = findViewById(R.id.btn14);
        sampleButton15 = findViewById(R.id.btn15);
        previousToolbarButton = findViewById(R.id.btn16);

        loopButtonA = findViewById(R.id.btna);
        loopButtonB = findViewById(R.id.btnb);
        loopButtonC = findViewById(R.id.btnc);
        loopButtonD = findViewById(R.id.btnd);

        loopButton1A = findViewById(R.id.btn1a);
        loopButton1B = findViewById(R.id.btn1b);
        loopButton1C = findViewById(R.id.btn1c);
        loopButton1D = findViewById(R.id.btn1d);



        //set onclicklisteners
        openMain3Button.setOnClickListener(this);
        // Toolbar buttons get click listeners only, so onLongClick never receives them.
        recordButton.setOnClickListener(this);
        stopAllButton.setOnClickListener(this);
        nextPageButton.setOnClickListener(this);
        nextToolbarButton.setOnClickListener(this);
        sampleButton11.setOnClickListener(this);
        sampleButton12.setOnClickListener(this);
        sampleButton13.setOnClickListener(this);
        sampleButton14.setOnClickListener(this);
        sampleButton15.setOnClickListener(this);
        flipPadsButton.setOnClickListener(this);
        previousToolbarButton.setOnClickListener(this);

        loopButtonA.setOnClickListener(this);
        loopButtonB.setOnClickListener(this);
        loopButtonC.setOnClickListener(this);
        loopButtonD.setOnClickListener(this);

        loopButton1A.setOnClickListener(this);
        loopButton1B.setOnClickListener(this);
        loopButton1C.setOnClickListener(this);
        loopButton1D.setOnClickListener(this);


        // The pool is built after the views are bound. Loads finish in the background, so a loop
        // or sample pressed before its load completes may not play.
        loadSounds();



        // App Indexing API client
        apiClient = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();

    }

    /**
     * Builds the SoundPool and loads the loops and samples. onCreate calls it, and onRestart again
     * when btn1 has released the pool, so the pads work after Back from Main3Activity.
     */
    private void loadSounds() {
        // Soundpool usage
        // Load the sounds
        int maxStreams = 4;
        // API 21 and later use the builder with sonification attributes. Older versions use the
        // legacy constructor on the music stream, where the last argument is the quality value 0.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP ) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
            soundPool = new SoundPool.Builder()
                    .setMaxStreams(maxStreams)
                    .setAudioAttributes(audioAttributes)
                    .build();
        }
        else {
            soundPool = new SoundPool(maxStreams, AudioManager.STREAM_MUSIC, 0);
        }
        //sound ids
        //loops
        drumLoopId = soundPool.load(this, R.raw.drumdoop1, 1);
        // load returns an id immediately while decoding continues in the background. The priority
        // of 1 is the value the API asks callers to pass.
        stringLoopId = soundPool.load(this, R.raw.stringdoop1, 1);
        fluteLoopId = soundPool.load(this, R.raw.flutedoop1, 1);
        trumpetLoopId = soundPool.load(this, R.raw.trumpetdoop1, 1);

        //samples
        thunderSoundId = soundPool.load(this, R.raw.thunder, 1);
        djeeSoundId = soundPool.load(this, R.raw.djee, 1);
        screamSoundId = soundPool.load(this, R.raw.scream, 1);
        airhornSoundId = soundPool.load(this, R.raw.airhorn, 1);
        cockgunSoundId = soundPool.load(this, R.raw.cockgun, 1);

        //loops1
        accordLoopId = soundPool.load(this, R.raw.accorddoop1, 1);
        pianoLoopId = soundPool.load(this, R.raw.pianodoop1, 1);
        cymbalLoopId = soundPool.load(this, R.raw.duscymbaldoop1, 1);
        harmonicaLoopId = soundPool.load(this, R.raw.harmonicadoop1, 1);
    }

    /**
     * The pool is rebuilt only when btn1 cleared it, so a plain return from the background keeps
     * the existing pool and its loaded ids.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        if (soundPool == null) {
            loadSounds();
        }
    }

    /**
     * The menu is inflated into toolbarMenuView rather than the passed menu, so the activity menu
     * stays empty. Returning true still lets the framework treat the menu as created.
     */
    @Override
    public boolean onCreateOptionsMenu (final Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, toolbarMenuView.getMenu());
        optionsMenu = menu;
        return true;
    }

    /**
     * Returns false for every item, so no selection is handled by this class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    /**
     * super runs first and the cleanup follows. The null check skips a pool that btn1 already
     * released, as when the activity is destroyed while Main3Activity is on top.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        // A take still running is stopped, so its file is finished, and the microphone freed.
        if (!toggleState) {
            recorder.stop();
            recorder.release();
        }
        // If a clip is still playing, releaseOnCompletion frees it when it ends, after the
        // activity is gone.
        releasePlayer();
    }

    /**
     * Left and right level for every pad player. 1.0f is full level, and no code in this class
     * changes it.
     */
    float volume = 1.0f;

    /**
     * Mirrors the pad cases of onClick and returns true for every view, which consumes the
     * long-press. releasePlayer runs first here too, so the field is free for the new player.
     */
    @Override
    public boolean onLongClick(View view) {
        releasePlayer();
        switch (view.getId()) {

            case R.id.d1:
                player = MediaPlayer.create(this, R.raw.baseline);
                player.setVolume(volume, volume);
                player.start();
                return true;

            case R.id.d2:
                player = MediaPlayer.create(this, R.raw.pluckgol);
                player.setVolume(volume, volume);
                player.start();
                return true;

            case R.id.d3:
                player = MediaPlayer.create(this, R.raw.pluckgoll);
                player.setVolume(volume, volume);
                player.start();
                return true;

            case R.id.d4:
                player = MediaPlayer.create(this, R.raw.bowrev);
                player.setVolume(volume, volume);
                player.start();
                return true;
            //top
            case R.id.d5:
                player = MediaPlayer.create(this, R.raw.chorussystem);
                player.setVolume(volume, volume);
                player.start();
                return true;

            case R.id.d6:
                player = MediaPlayer.create(this, R.raw.chorussystemm);
                player.setVolume(volume, volume);
                player.start();
                return true;

            case R.id.d7:
                player = MediaPlayer.create(this, R.raw.sawstop);
                player.setVolume(volume, volume);
                player.start();
                return true;

            case R.id.d8:
                player = MediaPlayer.create(this, R.raw.stick);
                player.setVolume(volume, volume);
                player.start();
                return true;

            //top
            case R.id.d9:
                player = MediaPlayer.create(this, R.raw.glass);
                player.setVolume(volume, volume);
                player.start();
                return true;

            case R.id.d10:
                player = MediaPlayer.create(this, R.raw.flick);
                player.setVolume(volume, volume);
                player.start();
                return true;

            case R.id.d11:
                player = MediaPlayer.create(this, R.raw.kick);
                player.setVolume(volume, volume);
                player.start();
                return true;

            case R.id.d12:
                player = MediaPlayer.create(this, R.raw.newrim);
                player.setVolume(volume, volume);
                player.start();
                return true;

            //melodypad samples
            //top
            case R.id.e1:
                player = MediaPlayer.create(this, R.raw.yes3);
                player.setVolume(volume, volume);
                player.start();
                return true;

            case R.id.e2:
                player = MediaPlayer.create(this, R.raw.yes2);
                player.setVolume(volume, volume);
                player.start();
                return true;

            case R.id.e3:
                player = MediaPlayer.create(this, R.raw.yes1);
                player.setVolume(volume, volume);
                player.start();
                return true;

            case R.id.e4:
                player = MediaPlayer.create(this, R.raw.saw);
                player.setVolume(volume, volume);
                player.start();
                return true;

            //top
            case R.id.e5:
                player = MediaPlayer.create(this, R.raw.cymbalmetal);
                player.setVolume(volume, volume);
                player.start();
                return true;

            case R.id.e6:
                player = MediaPlayer.create(this, R.raw.cymbal);
                player.setVolume(volume, volume);
                player.start();
                return true;

            case R.id.e7:
                player = MediaPlayer.create(this, R.raw.metal);
                player.setVolume(volume, volume);
                player.start();
                return true;

            case R.id.e8:
                player = MediaPlayer.create(this, R.raw.collider);
                player.setVolume(volume, volume);
                player.start();
                return true;

            //top
            case R.id.e9:
                player = MediaPlayer.create(this, R.raw.glass);
                player.setVolume(volume, volume);
                player.start();
                return true;

            case R.id.e10:
                player = MediaPlayer.create(this, R.raw.flick);
                player.setVolume(volume, volume);
                player.start();
                return true;

            case R.id.e11:
                player = MediaPlayer.create(this, R.raw.kick);
                player.setVolume(volume, volume);
                player.start();
                return true;

            case R.id.e12:
                player = MediaPlayer.create(this, R.raw.newrim);
                player.setVolume(volume, volume);
                // The last case has no return of its own, so it leaves the switch and reaches the
                // shared return true.
                player.start();
        }

        return true;
    }

    /**
     * The result array follows the request order: read storage, microphone, write storage.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == permissionRequestCode) {
            // A denial of any of the three permissions, or a result array of another length (such
            // as the empty one from an interrupted request), shows a toast and closes every
            // activity of this task through finishAffinity.
            if (grantResults.length != 3 || grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED || grantResults[2] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "You must give permissions to use this app. App is exiting.", Toast.LENGTH_SHORT).show();
                finishAffinity();
            }
        }
    }

    /**
     * Connects the client and starts the action each time the screen becomes visible. onStop
     * undoes both steps in reverse order: it ends the action, then disconnects.
     */
    @Override
    public void onStart() {
        super.onStart();

        // connect the App Indexing client and start the page view action
        apiClient.connect();
        AppIndex.AppIndexApi.start(apiClient, buildAppIndexAction());
    }

    @Override
    public void onStop() {
        super.onStop();

        // The pad clip is silenced whenever the screen leaves view. SoundPool loops are not
        // touched here and keep their streams.
        stopPlayback();

        // end the page view action and disconnect the App Indexing client
        AppIndex.AppIndexApi.end(apiClient, buildAppIndexAction());
        apiClient.disconnect();
    }
}

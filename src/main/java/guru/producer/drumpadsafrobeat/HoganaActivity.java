/*
 * Drum-pad screen that plays audio clips, loops and one-shot samples, and can record the
 * microphone to a file. onCreate makes this activity the click (and mostly long-click) listener of
 * every pad and toolbar button, so onClick and onLongClick do all dispatch by view id. The d and e
 * pads play through one shared MediaPlayer that releasePlayer retires before each press replaces
 * it. Loop and sample buttons play through a SoundPool that loadSounds builds; btn1 releases that
 * pool before opening Main3Activity, and onRestart builds it again. Recording state lives in
 * mRecorder and isRecordStart, which btn2 toggles and onDestroy checks.
 */
package guru.producer.drumpadsafrobeat;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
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
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.IOException;

/**
 * Deprecation warnings are suppressed for the whole class, which covers calls such as the
 * pre-Lollipop SoundPool constructor and getExternalStorageDirectory.
 */
@SuppressWarnings("deprecation")
public class HoganaActivity extends AppCompatActivity implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Buttons of the d bank. onCreate binds each one to its view and registers both listeners on
     * it, but the handlers switch on v.getId(), so these fields are only read during that wiring.
     */
    Button padD1;
    Button padD2;
    Button padD3;
    Button padD4;
    Button padD5;
    Button padD6;
    Button padD7;
    Button padD8;
    Button padD9;
    Button padD10;
    Button padD11;
    Button padD12;
    /**
     * Buttons of the e bank. They are wired the same way as the d bank and map to their own clips
     * in the e1 to e12 cases.
     */
    Button padE1;
    Button padE2;
    Button padE3;
    Button padE4;
    Button padE5;
    Button padE6;
    Button padE7;
    Button padE8;
    Button padE9;
    Button padE10;
    Button padE11;
    Button padE12;
    /**
     * The single player for pad clips, so a newer pad press takes its place. releasePlayer and
     * releaseOnCompletion set it to null once they free it. stopPlayer only stops it, and the next
     * releasePlayer then frees it at once because it is no longer playing.
     */
    MediaPlayer mPlayer;
    private ActionMenuView actionMenuView;
    private Menu optionsMenu;
    /**
     * Pool for loops and samples, limited to four streams. It is null between a release (btn1 or
     * onDestroy) and the next loadSounds, so the null checks in onRestart and onDestroy depend on
     * every release being followed by nulling it.
     */
    private SoundPool sp;
    /**
     * Sound IDs returned by sp.load. They only mean something to the pool that issued them, so
     * loadSounds sets all thirteen again each time it builds a pool.
     */
    private int hoganaSoundIDa;
    private int hoganaSoundIDb;
    private int hoganaSoundIDc;
    private int hoganaSoundIDd;
    private int hoganaSoundIDe;
    private int hoganaSoundID1;
    private int hoganaSoundID2;
    private int hoganaSoundID3;
    private int hoganaSoundID4;
    private int hoganaSoundID5;
    private int hoganaSoundID6;
    private int hoganaSoundID7;
    private int hoganaSoundID8;
    private ImageButton hoganaSoundImageButton1;
    private ImageButton hoganaSoundImageButton2;
    private ImageButton hoganaSoundImageButton3;
    private ImageButton hoganaSoundImageButton4;
    private ImageButton hoganaSoundImageButton5;
    private ImageButton hoganaSoundLoopD;
    private ImageButton hoganaSoundImageButton1r;
    private ImageButton hoganaSoundImageButton2r;
    private ImageButton hoganaSoundImageButton3r;
    private ImageButton hoganaSoundImageButton4r;
    /**
     * Stream IDs of the looping plays. IDs 1 to 4 come from btnd, btnc, btnb and btna, and IDs 5
     * to 8 come from btn1a to btn1d. Each field holds the stream from the latest press of its
     * button, and btn3 stops exactly these eight.
     */
    private int hoganaStreamID1;
    private int hoganaStreamID2;
    private int hoganaStreamID3;
    private int hoganaStreamID4;
    private int hoganaStreamID5;
    private int hoganaStreamID6;
    private int hoganaStreamID7;
    private int hoganaStreamID8;
    
    /**
     * Recorder for the current take. btn2 creates a new one for every take and releases it when
     * the take stops.
     */
    private MediaRecorder mRecorder;

    /**
     * drumFlipper is advanced only by btn4. toolbarFlipper moves back on btn16 and forward on
     * btn5. sampleFlipper goes forward or back on btn6, depending on isEnabled.
     */
    private ViewFlipper drumFlipper, toolbarFlipper, sampleFlipper;
    private MediaRecorder pendingRecorder = null;
    /**
     * Direction flag for btn6. When true, the next press shows the next sample page and sets the
     * alphab30 icon. When false, it shows the previous page and sets alphaa30. Each press inverts
     * it.
     */
    boolean isEnabled = true;
    /**
     * True when the next btn2 press starts a take, false while a take is running. onDestroy reads
     * it to decide whether a recorder still needs stopping.
     */
    private boolean isRecordStart = true;
    private ImageButton hoganaSoundHome;
    private ImageButton hoganaSoundFlipPads;
    private ImageButton hoganaSoundStopAll;
    private ImageButton hoganaSoundRecord;
    private ImageButton hoganaSoundNextDrum;
    private ImageButton hoganaSoundNextToolbar;
    private ImageButton hoganaSoundPrevToolbar;
    private ImageButton hoganaSoundLoopC;
    private ImageButton hoganaSoundLoopB;
    private ImageButton hoganaSoundLoopA;
    private AdView mAdView;
    private static String label = null;
    /**
     * Full path of the latest take, rebuilt from the clock on each start and written to the debug
     * log.
     */
    private String recordingPath = null;
    /**
     * Tag for the permission request in onCreate. onRequestPermissionsResult ignores results that
     * carry any other code.
     */
    private int permissionRequestCode = 123;
    /**
     * Left and right gain applied to every pad player. Only its initializer assigns it in this
     * class, so pads play at 1.0.
     */
    float volume = 1f;

    /**
     * Stops the pad clip without releasing it. Called from onBackPressed, onStop and btn1.
     */
    private void stopPlayer() {
        if (mPlayer != null) mPlayer.stop();
    }

    /**
     * Releases the pad player before a tap or long-press may replace it, and in onDestroy: at once
     * if its clip has ended or was stopped, else when the clip ends.
     */
    private void releasePlayer() {
        if (mPlayer != null) {
            // A playing clip is not cut off. The caller then assigns a new player to mPlayer, and
            // the old one stays reachable only through this listener until its clip ends.
            if (mPlayer.isPlaying()) {
                mPlayer.setOnCompletionListener(releaseOnCompletion);
            } else {
                mPlayer.release();
                mPlayer = null;
            }
        }
    }

    /**
     * One shared listener for every retired player. It always releases the instance passed in,
     * because that instance is no longer reachable once mPlayer points elsewhere.
     */
    private final MediaPlayer.OnCompletionListener releaseOnCompletion = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            mp.release();
            // The identity check keeps a newer player alive. For example, d1 is playing and d2 is
            // tapped: mPlayer now holds d2's player, so when d1's clip ends mp differs from
            // mPlayer, only d1's player is released, and d2 keeps playing.
            if (mPlayer == mp) {
                mPlayer = null;
            }
        }
    };

    @Override
    public void onBackPressed() {
        // The default handling of Back runs first, and then the pad clip is stopped. The player
        // itself is freed later by releasePlayer.
        super.onBackPressed();        
        stopPlayer();
    }

    @Override
    public void onClick(View v) {
        // Every tap goes through releasePlayer first, pad or not. Pad cases then overwrite
        // mPlayer, while toolbar and sample cases leave it as releasePlayer left it. Each case
        // returns, so there is no fall-through, and ids not listed do nothing.
        releasePlayer();
        int vID = v.getId();
        switch (vID) {

            case R.id.d1:
        		// MediaPlayer.create loads and prepares the raw clip, so start can follow at once.
        		// The same three steps repeat for every pad, and only the resource changes.
        		mPlayer = MediaPlayer.create(this, R.raw.hoganamain); 
        		mPlayer.setVolume(volume, volume);
        		mPlayer.start();
        		return;

            case R.id.d2:
        		mPlayer = MediaPlayer.create(this, R.raw.hoganamainb); 
        		mPlayer.setVolume(volume, volume);
        		mPlayer.start();
        		return;

            case R.id.d3:
        		mPlayer = MediaPlayer.create(this, R.raw.hoganaa); 
        		mPlayer.setVolume(volume, volume);
        		mPlayer.start();
        		return;

            case R.id.d4:
        		mPlayer = MediaPlayer.create(this, R.raw.hoganab); 
        		mPlayer.setVolume(volume, volume);
        		mPlayer.start();
        		return;

            case R.id.d5:
        		mPlayer = MediaPlayer.create(this, R.raw.hoganac); 
        		mPlayer.setVolume(volume, volume);
        		mPlayer.start();
        		return;

            case R.id.d6:
        		mPlayer = MediaPlayer.create(this, R.raw.hoganae); 
        		mPlayer.setVolume(volume, volume);
        		mPlayer.start();
        		return;

            case R.id.d7:
        		mPlayer = MediaPlayer.create(this, R.raw.hoganamd); 
        		mPlayer.setVolume(volume, volume);
        		mPlayer.start();
        		return;

            case R.id.d8:
        		mPlayer = MediaPlayer.create(this, R.raw.rim); 
        		mPlayer.setVolume(volume, volume);
        		mPlayer.start();
        		return;

            case R.id.d9:
        		mPlayer = MediaPlayer.create(this, R.raw.hoganadbp7); 
        		mPlayer.setVolume(volume, volume);
        		mPlayer.start();
        		return;

            case R.id.d10:
        		mPlayer = MediaPlayer.create(this, R.raw.hoganadrum2); 
        		mPlayer.setVolume(volume, volume);
        		mPlayer.start();
        		return;

            case R.id.d11:
        		mPlayer = MediaPlayer.create(this, R.raw.hoganachime); 
        		mPlayer.setVolume(volume, volume);
        		mPlayer.start();
        		return;

            case R.id.d12:
        		// d12 and e8 use the same hoganakick clip, as d6 and e10 share hoganae.
        		mPlayer = MediaPlayer.create(this, R.raw.hoganakick); 
        		mPlayer.setVolume(volume, volume);
                mPlayer.start();
                return;

            case R.id.btn6:
                // The forward move uses the platform slide animations, and the backward move uses
                // this app's R.anim pair, so the pages enter from opposite sides.
                if (isEnabled) {
                    hoganaSoundFlipPads.setImageResource(R.drawable.alphab30);
                    sampleFlipper.setInAnimation(this, android.R.anim.slide_in_left);
                    sampleFlipper.setOutAnimation(this, android.R.anim.slide_out_right);
                    sampleFlipper.showNext();
                } else {
                    hoganaSoundFlipPads.setImageResource(R.drawable.alphaa30);
                    sampleFlipper.setInAnimation(this, R.anim.slide_in_right);
                    sampleFlipper.setOutAnimation(this, R.anim.slide_out_left);
                    sampleFlipper.showPrevious();
                }
                isEnabled = !isEnabled;
                return;

            case R.id.btn3:
                // Only looping streams have stored IDs. One-shot samples from btn11 to btn15 are
                // not tracked and play to their end.
                sp.stop(hoganaStreamID1);
                sp.stop(hoganaStreamID2);
                sp.stop(hoganaStreamID3);
                sp.stop(hoganaStreamID4);
                sp.stop(hoganaStreamID5);
                sp.stop(hoganaStreamID6);
                sp.stop(hoganaStreamID7);
                sp.stop(hoganaStreamID8);
                return;

            case R.id.btn4:
                drumFlipper.showNext();
                return;

            case R.id.btn16:
                toolbarFlipper.showPrevious();
                return;

            case R.id.btn5:
                 toolbarFlipper.showNext();
                return;

            case R.id.btn2:
                // Start a take: the icon turns red first and goes back to miccbl30 on any failure
                // below.
                if (isRecordStart) {
                    hoganaSoundRecord.setImageResource(R.drawable.miccred36);
                    try {
                        // The recorder from a previous take is released before a new instance
                        // replaces it.
                        if (mRecorder != null) {
                            mRecorder.release();
                        }
                        mRecorder = new MediaRecorder();
                        // MediaRecorder needs this order: audio source, then output format, then
                        // output file and encoder, then prepare and start. Setting the encoder
                        // before the format would throw.
                        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
                        File path = Environment.getExternalStorageDirectory();
                        // The Records folder sits under the external storage root. mkdirs also
                        // creates the DrumPadsAfrobeats parent when that is missing.
                        File dir = new File(path.getAbsolutePath() + "/DrumPadsAfrobeats/Records");
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        // The name is the current time in milliseconds plus the extension, so a
                        // clock value of 12345 gives .../DrumPadsAfrobeats/Records/12345.mp3. Two
                        // takes can only clash if they start in the same millisecond.
                        recordingPath = path.getAbsolutePath() + "/DrumPadsAfrobeats/Records/" + String.valueOf(System.currentTimeMillis() + ".mp3");
                        Log.d("filename", recordingPath);
                        mRecorder.setOutputFile(recordingPath);
                        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

                        try {
                            // prepare() must succeed before start(). A failure is logged, the icon
                            // goes back and the return skips the flag flip, so the next press tries
                            // a new take instead of stopping this one.
                            mRecorder.prepare();
                            mRecorder.start();
                        } catch (IOException e) {
                            e.printStackTrace();
                            hoganaSoundRecord.setImageResource(R.drawable.miccbl30);
                            return;
                        }
                    } catch (Exception e) {
                        // Catches anything other than an IOException thrown during setup, such as
                        // a runtime error from the recorder setters. It gets the same reset: the
                        // icon goes back and the return leaves isRecordStart true.
                        e.printStackTrace();
                        hoganaSoundRecord.setImageResource(R.drawable.miccbl30);
                        return;
                    }
                } else {
                    // Stop the take: stop finalizes the file, and release frees the microphone
                    // before the user is told the take was saved.
                    hoganaSoundRecord.setImageResource(R.drawable.miccbl30);
                    mRecorder.stop();
                    mRecorder.release();
                    Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "Recording saved successfully", Snackbar.LENGTH_LONG);
                    View sbView = snackbar.getView();
                    // snackbar_text is the message view inside the Material Snackbar layout. It is
                    // looked up so the text can be drawn in yellow.
                    TextView textView = sbView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.YELLOW);
                    snackbar.show();
                }
                // This line is reached only after a successful start or after a stop, so the flag
                // always matches whether a take is running.
                isRecordStart = !isRecordStart;
                return;

            case R.id.btnd:
                // The arguments are left and right volume 1, priority 0, loop -1 (repeat until
                // stopped) and rate 1. The stream ID is kept so btn3 can stop it. btnd plays
                // trumploop, btnc fluteloop, btnb stringloop and btna tomsloop.
                hoganaStreamID1 = sp.play(hoganaSoundIDd, 1, 1, 0, -1, 1);
                return;

            case R.id.btnc:
                hoganaStreamID2 = sp.play(hoganaSoundIDc, 1, 1, 0, -1, 1);
                return;

            case R.id.btnb:
                hoganaStreamID3 = sp.play(hoganaSoundIDb, 1, 1, 0, -1, 1);
                return;

            case R.id.btna:
                hoganaStreamID4 = sp.play(hoganaSoundIDa, 1, 1, 0, -1, 1);
                return;

            case R.id.btn11:
                // Loop 0 plays the sample once, and the stream ID is discarded. btn11 plays
                // thunder, btn12 djee, btn13 scream, btn14 airhorn and btn15 cockgun.
                sp.play(hoganaSoundID1, 1, 1, 0, 0, 1);
                return;

            case R.id.btn12:
                sp.play(hoganaSoundID2, 1, 1, 0, 0, 1);
                return;

            case R.id.btn13:
                sp.play(hoganaSoundID3, 1, 1, 0, 0, 1);
                return;

            case R.id.btn14:
                sp.play(hoganaSoundID4, 1, 1, 0, 0, 1);
                return;

            case R.id.btn15:
                sp.play(hoganaSoundID5, 1, 1, 0, 0, 1);
                return;

            case R.id.btn1a:
                // Loops accordloop, pianoloop, cymbaloop and harmonloop until btn3 stops them.
                hoganaStreamID5 = sp.play(hoganaSoundID6, 1, 1, 0, -1, 1);
                return;

            case R.id.btn1b:
                hoganaStreamID6 = sp.play(hoganaSoundID7, 1, 1, 0, -1, 1);
                return;

            case R.id.btn1c:
                hoganaStreamID7 = sp.play(hoganaSoundID8, 1, 1, 0, -1, 1);
                return;

            case R.id.btn1d:
                hoganaStreamID8 = sp.play(hoganaSoundIDe, 1, 1, 0, -1, 1);
                return;

            case R.id.btn1:
                // The clip is stopped here, and because it is no longer playing, the next
                // releasePlayer frees it at once.
                stopPlayer();
                // The pool is released before leaving this screen. Nulling sp lets onDestroy skip
                // a second release and onRestart build it again.
                if (sp != null) {
                    sp.release();
                    sp = null;
                }
                // The new screen opens on top and this activity is not finished, so Back returns
                // here through onRestart.
                Intent i = new Intent(HoganaActivity.this, Main3Activity.class);
                startActivity(i);
                return;

            case R.id.e1:
                // The e bank uses the same create, setVolume and start steps, each with its own
                // clip.
                mPlayer = MediaPlayer.create(this, R.raw.hoganamainc);
                mPlayer.setVolume(volume, volume);
                mPlayer.start();
                return;

            case R.id.e2:
                mPlayer = MediaPlayer.create(this, R.raw.hoganamaind);
                mPlayer.setVolume(volume, volume);
                mPlayer.start();
                return;

            case R.id.e3:
                mPlayer = MediaPlayer.create(this, R.raw.hoganag);
                mPlayer.setVolume(volume, volume);
                mPlayer.start();
                return;

            case R.id.e4:
                mPlayer = MediaPlayer.create(this, R.raw.hoganame);
                mPlayer.setVolume(volume, volume);
                mPlayer.start();
                return;

            case R.id.e5:
                mPlayer = MediaPlayer.create(this, R.raw.hoganama);
                mPlayer.setVolume(volume, volume);
                mPlayer.start();
                return;

            case R.id.e6:
                mPlayer = MediaPlayer.create(this, R.raw.hoganaf);
                mPlayer.setVolume(volume, volume);
                mPlayer.start();
                return;

            case R.id.e7:
                mPlayer = MediaPlayer.create(this, R.raw.hogsnsmc);
                mPlayer.setVolume(volume, volume);
                mPlayer.start();
                return;

            case R.id.e8:
        		mPlayer = MediaPlayer.create(this, R.raw.hoganakick); 
        		mPlayer.setVolume(volume, volume);
        		mPlayer.start();
        		return;

            case R.id.e9:
                mPlayer = MediaPlayer.create(this, R.raw.hoganad);
                mPlayer.setVolume(volume, volume);
                mPlayer.start();
                return;

            case R.id.e10:
                mPlayer = MediaPlayer.create(this, R.raw.hoganae);
                mPlayer.setVolume(volume, volume);
                mPlayer.start();
                return;

            case R.id.e11:
                mPlayer = MediaPlayer.create(this, R.raw.hoganarim);
                mPlayer.setVolume(volume, volume);
                mPlayer.start();
                return;

            case R.id.e12:
                mPlayer = MediaPlayer.create(this, R.raw.hoganadrum);
                mPlayer.setVolume(volume, volume);
                mPlayer.start();
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView, which is why window setup
        // comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_hogana);

        // The ads SDK is initialized before the banner from the layout requests its first ad.
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Runtime permission checks exist only from API 23. Below that, no request is made here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // The request is asynchronous, and onCreate carries on with view setup and sound
                // loading. The array order (read, record, write) is the order in which
                // onRequestPermissionsResult checks grantResults[0] to [2].
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
            }
        }


        drumFlipper = findViewById(R.id.viewFlipper);
        actionMenuView = findViewById(R.id.actionMenuView);
        sampleFlipper = findViewById(R.id.viewFlipper2);
        toolbarFlipper = findViewById(R.id.tToolbar);
        padD1 = findViewById(R.id.d1);
        padD1.setOnClickListener(this);
        // Pads get a long-click listener as well. onLongClick returns true, which consumes the
        // press, so a long-press plays the clip once through onLongClick and never also through
        // onClick.
        padD1.setOnLongClickListener(this);
        padD2 = findViewById(R.id.d2);
        padD2.setOnClickListener(this);
        padD2.setOnLongClickListener(this);
        padD3 = findViewById(R.id.d3);
        padD3.setOnClickListener(this);
        padD3.setOnLongClickListener(this);
        padD4 = findViewById(R.id.d4);
        padD4.setOnClickListener(this);
        padD4.setOnLongClickListener(this);
        padD5 = findViewById(R.id.d5);
        padD5.setOnClickListener(this);
        padD5.setOnLongClickListener(this);
        padD6 = findViewById(R.id.d6);
        padD6.setOnClickListener(this);
        padD6.setOnLongClickListener(this);
        padD7 = findViewById(R.id.d7);
        padD7.setOnClickListener(this);
        padD7.setOnLongClickListener(this);
        padD8 = findViewById(R.id.d8);
        padD8.setOnClickListener(this);
        padD8.setOnLongClickListener(this);
        padD9 = findViewById(R.id.d9);
        padD9.setOnClickListener(this);
        padD9.setOnLongClickListener(this);
        padD10 = findViewById(R.id.d10);
        padD10.setOnClickListener(this);
        padD10.setOnLongClickListener(this);
        padD11 = findViewById(R.id.d11);
        padD11.setOnClickListener(this);
        padD11.setOnLongClickListener(this);
        padD12 = findViewById(R.id.d12);
        padD12.setOnClickListener(this);
        padD12.setOnLongClickListener(this);
        padE1 = findViewById(R.id.e1);
        padE1.setOnClickListener(this);
        padE1.setOnLongClickListener(this);
        padE2 = findViewById(R.id.e2);
        padE2.setOnClickListener(this);
        padE2.setOnLongClickListener(this);
        padE3 = findViewById(R.id.e3);
        padE3.setOnClickListener(this);
        padE3.setOnLongClickListener(this);
        padE4 = findViewById(R.id.e4);
        padE4.setOnClickListener(this);
        padE4.setOnLongClickListener(this);
        padE5 = findViewById(R.id.e5);
        padE5.setOnClickListener(this);
        padE5.setOnLongClickListener(this);
        padE6 = findViewById(R.id.e6);
        padE6.setOnClickListener(this);
        padE6.setOnLongClickListener(this);
        padE7 = findViewById(R.id.e7);
        padE7.setOnClickListener(this);
        padE7.setOnLongClickListener(this);
        padE8 = findViewById(R.id.e8);
        padE8.setOnClickListener(this);
        padE8.setOnLongClickListener(this);
        padE9 = findViewById(R.id.e9);
        padE9.setOnClickListener(this);
        padE9.setOnLongClickListener(this);
        padE10 = findViewById(R.id.e10);
        padE10.setOnClickListener(this);
        padE10.setOnLongClickListener(this);
        padE11 = findViewById(R.id.e11);
        padE11.setOnClickListener(this);
        padE11.setOnLongClickListener(this);
        padE12 = findViewById(R.id.e12);
        padE12.setOnClickListener(this);
        padE12.setOnLongClickListener(this);

        hoganaSoundHome = findViewById(R.id.btn1);
        hoganaSoundRecord = findViewById(R.id.btn2);
        hoganaSoundStopAll = findViewById(R.id.btn3);
        hoganaSoundNextDrum = findViewById(R.id.btn4);
        hoganaSoundNextToolbar = findViewById(R.id.btn5);
        hoganaSoundFlipPads = findViewById(R.id.btn6);
        hoganaSoundImageButton1 = findViewById(R.id.btn11);
        hoganaSoundImageButton2 = findViewById(R.id.btn12);
        hoganaSoundImageButton3 = findViewById(R.id.btn13);
        hoganaSoundImageButton4 = findViewById(R.id.btn14);
        hoganaSoundImageButton5 = findViewById(R.id.btn15);
        hoganaSoundPrevToolbar = findViewById(R.id.btn16);
        hoganaSoundLoopA = findViewById(R.id.btna);
        hoganaSoundLoopB = findViewById(R.id.btnb);
        hoganaSoundLoopC = findViewById(R.id.btnc);
        hoganaSoundLoopD = findViewById(R.id.btnd);
        hoganaSoundImageButton1r = findViewById(R.id.btn1a);
        hoganaSoundImageButton2r = findViewById(R.id.btn1b);
        hoganaSoundImageButton3r = findViewById(R.id.btn1c);
        hoganaSoundImageButton4r = findViewById(R.id.btn1d);
        // Every toolbar, loop and sample button uses this activity as its click listener. The same
        // switch in onClick serves them all.
        hoganaSoundHome.setOnClickListener(this);
        hoganaSoundRecord.setOnClickListener(this);
        hoganaSoundStopAll.setOnClickListener(this);
        hoganaSoundNextDrum.setOnClickListener(this);
        hoganaSoundNextToolbar.setOnClickListener(this);
        hoganaSoundFlipPads.setOnClickListener(this);
        hoganaSoundImageButton1.setOnClickListener(this);
        hoganaSoundImageButton2.setOnClickListener(this);
        hoganaSoundImageButton3.setOnClickListener(this);
        hoganaSoundImageButton4.setOnClickListener(this);
        hoganaSoundImageButton5.setOnClickListener(this);
        // Only the five one-shot sample buttons get long-presses, which play their sample three
        // times. Loop buttons respond to taps only.
        hoganaSoundImageButton1.setOnLongClickListener(this);
        hoganaSoundImageButton2.setOnLongClickListener(this);
        hoganaSoundImageButton3.setOnLongClickListener(this);
        hoganaSoundImageButton4.setOnLongClickListener(this);
        hoganaSoundImageButton5.setOnLongClickListener(this);
        hoganaSoundPrevToolbar.setOnClickListener(this);
        hoganaSoundLoopA.setOnClickListener(this);
        hoganaSoundLoopB.setOnClickListener(this);
        hoganaSoundLoopC.setOnClickListener(this);
        hoganaSoundLoopD.setOnClickListener(this);
        hoganaSoundImageButton1r.setOnClickListener(this);
        hoganaSoundImageButton2r.setOnClickListener(this);
        hoganaSoundImageButton3r.setOnClickListener(this);
        hoganaSoundImageButton4r.setOnClickListener(this);
        // The pool is built last, after all views are wired. A button pressed before its sample
        // finishes loading is handled, but its sample may not be ready.
        loadSounds();
    }

    /**
     * Builds the SoundPool and loads the loops and samples. onCreate calls it, and onRestart again
     * when btn1 has released the pool, so the pads work after Back from Main3Activity.
     */
    private void loadSounds() {
        // Before Lollipop, the constructor takes the stream cap (4), the music stream type and a
        // quality value of 0. Later versions set the same cap through the builder.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            sp = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
        } else {
            AudioAttributes audioAttrib =
                    new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();
            SoundPool.Builder builder = new SoundPool.Builder();
            // With four streams at most, all playing at priority 0, starting a fifth sound makes
            // SoundPool stop an older stream. For example, four loops running plus one sample tap
            // leaves three loops.
            builder.setAudioAttributes(audioAttrib).setMaxStreams(4);
            sp = builder.build();
        }
        // load returns an ID at once while decoding continues in the background, and no load
        // listener is registered. The load priority argument is 1 for all thirteen sounds.
        hoganaSoundIDa = sp.load(this, R.raw.tomsloop, 1);
        hoganaSoundIDb = sp.load(this, R.raw.stringloop, 1);
        hoganaSoundIDc = sp.load(this, R.raw.fluteloop, 1);
        hoganaSoundIDd = sp.load(this, R.raw.trumploop, 1);
        hoganaSoundID1 = sp.load(this, R.raw.thunder, 1);
        hoganaSoundID2 = sp.load(this, R.raw.djee, 1);
        hoganaSoundID3 = sp.load(this, R.raw.scream, 1);
        hoganaSoundID4 = sp.load(this, R.raw.airhorn, 1);
        hoganaSoundID5 = sp.load(this, R.raw.cockgun, 1);
        hoganaSoundID6 = sp.load(this, R.raw.accordloop, 1);
        hoganaSoundID7 = sp.load(this, R.raw.pianoloop, 1);
        hoganaSoundID8 = sp.load(this, R.raw.cymbaloop, 1);
        hoganaSoundIDe = sp.load(this, R.raw.harmonloop, 1);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // The pool is rebuilt only if btn1 released it. A restart after a plain onStop keeps the
        // existing pool and its sound IDs.
        if (sp == null) {
            loadSounds();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater mi = getMenuInflater();
        // The menu is inflated into the ActionMenuView from the layout, not into the menu passed
        // in. The passed menu is only kept in optionsMenu, and returning true lets it be shown.
        mi.inflate(R.menu.main_menu, actionMenuView.getMenu());
        optionsMenu = menu;
        return true;
    }

    @Override
    public void onDestroy() {
        // The pool is released only if btn1 has not already done so, and it is then set to null to
        // match onRestart's check.
        super.onDestroy();
        if (sp != null) {
            sp.release();
            sp = null;
        }
        // A take still running is stopped, so its file is finished, and the microphone freed.
        if (!isRecordStart) {
            mRecorder.stop();
            mRecorder.release();
        }
        // releasePlayer runs last. A clip still playing is freed by releaseOnCompletion when it
        // ends, not here.
        releasePlayer();
    }

    @Override
    public boolean onLongClick(View v) {
        // As in onClick, the current clip is retired before a pad case assigns a new player.
        releasePlayer();
        int vID = v.getId();
        switch (vID) {

            case R.id.d1:
                mPlayer = MediaPlayer.create(this, R.raw.hoganamain);
                mPlayer.setVolume(volume, volume);
                mPlayer.start();
                return true;

            case R.id.d2:
                mPlayer = MediaPlayer.create(this, R.raw.hoganamainb);
                mPlayer.setVolume(volume, volume);
                mPlayer.start();
                return true;

            case R.id.d3:
                mPlayer = MediaPlayer.create(this, R.raw.hoganaa);
                mPlayer.setVolume(volume, volume);
                mPlayer.start();
                return true;

            case R.id.d4:
                mPlayer = MediaPlayer.create(this, R.raw.hoganab);
                mPlayer.setVolume(volume, volume);
                mPlayer.start();
                return true;

            case R.id.d5:
                mPlayer = MediaPlayer.create(this, R.raw.hoganac);
                mPlayer.setVolume(volume, volume);
                mPlayer.start();
                return true;

            case R.id.d6:
                mPlayer = MediaPlayer.create(this, R.raw.hoganae);
                mPlayer.setVolume(volume, volume);
                mPlayer.start();
                return true;

            case R.id.d7:
                mPlayer = MediaPlayer.create(this, R.raw.hoganamd);
                mPlayer.setVolume(volume, volume);
                mPlayer.start();
                return true;

            case R.id.d8:
                mPlayer = MediaPlayer.create(this, R.raw.rim);
                mPlayer.setVolume(volume, volume);
                mPlayer.start();
                return true;

            case R.id.d9:
                mPlayer = MediaPlayer.create(this, R.raw.hoganadbp7);
                mPlayer.setVolume(volume, volume);
                mPlayer.start();
                return true;

            case R.id.d10:
                mPlayer = MediaPlayer.create(this, R.raw.hoganadrum2);
                mPlayer.setVolume(volume, volume);
                mPlayer.start();
                return true;

            case R.id.d11:
                mPlayer = MediaPlayer.create(this, R.raw.hoganachime);
                mPlayer.setVolume(volume, volume);
                mPlayer.start();
                return true;

            case R.id.d12:
                mPlayer = MediaPlayer.create(this, R.raw.hoganakick);
                mPlayer.setVolume(volume, volume);
                mPlayer.start();
                return true;

            case R.id.btn12:
                // Loop 2 repeats the sample twice after the first play, so it sounds three times.
                // The stream ID is not stored, so btn3 does not stop it.
                sp.play(hoganaSoundID2, 1, 1, 0, 2, 1);
                return true;

            case R.id.btn13:
                sp.play(hoganaSoundID3, 1, 1, 0, 2, 1);
                return true;

            case R.id.btn14:
                sp.play(hoganaSoundID4, 1, 1, 0, 2, 1);
                return true;

            case R.id.btn15:
                sp.play(hoganaSoundID5, 1, 1, 0, 2, 1);
                return true;

            case R.id.btn11:
                sp.play(hoganaSoundID1, 1, 1, 0, 2, 1);
                return true;

            case R.id.e1:
                mPlayer = MediaPlayer.create(this, R.raw.hoganamainc);
                mPlayer.setVolume(volume, volume);
                mPlayer.start();
                return true;

            case R.id.e2:
                mPlayer = MediaPlayer.create(this, R.raw.hoganamaind);
                mPlayer.setVolume(volume, volume);
                mPlayer.start();
                return true;

            case R.id.e3:
                mPlayer = MediaPlayer.create(this, R.raw.hoganag);
                mPlayer.setVolume(volume, volume);
                mPlayer.start();
                return true;

            case R.id.e4:
                mPlayer = MediaPlayer.create(this, R.raw.hoganame);
                mPlayer.setVolume(volume, volume);
                mPlayer.start();
                return true;

            case R.id.e5:
                mPlayer = MediaPlayer.create(this, R.raw.hoganama);
                mPlayer.setVolume(volume, volume);
                mPlayer.start();
                return true;

            case R.id.e6:
                mPlayer = MediaPlayer.create(this, R.raw.hoganaf);
                mPlayer.setVolume(volume, volume);
                mPlayer.start();
                return true;

            case R.id.e7:
                mPlayer = MediaPlayer.create(this, R.raw.hogsnsmc);
                mPlayer.setVolume(volume, volume);
                mPlayer.start();
                return true;

            case R.id.e8:
                mPlayer = MediaPlayer.create(this, R.raw.hoganakick);
                mPlayer.setVolume(volume, volume);
                mPlayer.start();
                return true;

            case R.id.e9:
                mPlayer = MediaPlayer.create(this, R.raw.hoganad);
                mPlayer.setVolume(volume, volume);
                mPlayer.start();
                return true;

            case R.id.e10:
                mPlayer = MediaPlayer.create(this, R.raw.hoganae);
                mPlayer.setVolume(volume, volume);
                mPlayer.start();
                return true;

            case R.id.e11:
                mPlayer = MediaPlayer.create(this, R.raw.hoganarim);
                mPlayer.setVolume(volume, volume);
                mPlayer.start();
                return true;

            case R.id.e12:
                mPlayer = MediaPlayer.create(this, R.raw.hoganadrum);
                mPlayer.setVolume(volume, volume);
                mPlayer.start();
                return true;
        }
        // Ids not listed are also reported as handled, so a long-press never falls through to
        // onClick.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning false marks no options item as handled here, leaving selection to default
        // handling.
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == permissionRequestCode) {
            // A length other than three covers an interrupted request, which returns empty arrays.
            // One denial among the three is enough to exit.
            if (grantResults.length != 3
                    || grantResults[0] != PackageManager.PERMISSION_GRANTED
                    || grantResults[1] != PackageManager.PERMISSION_GRANTED
                    || grantResults[2] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "You must give permissions to use this app. App is exiting.", Toast.LENGTH_SHORT).show();
                // finishAffinity finishes this activity and the ones below it in the task, rather
                // than only this screen.
                finishAffinity();
            }
        }
    }

    @Override
    public void onStop() {
        // Leaving the screen stops the pad clip. The stopped player stays in mPlayer until the
        // next releasePlayer frees it, while the pool and any looping streams are left as they
        // are.
        super.onStop();
        stopPlayer();
    }
}

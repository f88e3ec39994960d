/*
 * Tests the two pad screens, MainActivity and HoganaActivity, under Robolectric, running most
 * checks on both because they share view ids. Their fields have different names (soundPool or sp,
 * player or mPlayer, recorder or mRecorder), so pool, player and recorder read them by reflection
 * through field. The class @Config installs StreamSoundPool for every test, so each play gets its
 * own stream id and every stop is recorded. Each test's setup reports every media clip as 1000 ms
 * long, so 1500 ms of idling runs a clip to its end.
 */
package guru.producer.drumpadsafrobeat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest.permission;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.SoundPool;
import android.os.Environment;
import android.os.Looper;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.gms.common.api.GoogleApiClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The pad screens, MainActivity and HoganaActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PadScreenTest.StreamSoundPool.class)
public class PadScreenTest {

    /** Gives each play its own stream id and records the streams stopped. */
    @Implements(SoundPool.class)
    public static class StreamSoundPool extends ShadowSoundPool {
        /**
         * Every stream id passed to stop, in call order, duplicates included.
         */
        final List<Integer> stopped = new ArrayList<>();
        /**
         * Counter per SoundPool; plays return 1, 2, 3 and so on in play order.
         */
        private int streams;

        @Implementation
        protected int _play(int soundId, float left, float right, int priority, int loop, float rate) {
            // The super call keeps the playback record that getResourcePlaybacks and
            // wasResourcePlayed read.
            super._play(soundId, left, right, priority, loop, rate);
            return ++streams;
        }

        @Implementation
        protected void stop(int streamId) {
            // Only records the id; nothing else is stopped.
            stopped.add(streamId);
        }
    }

    /** A recorder that can't start, as when another app holds the microphone. */
    @Implements(MediaRecorder.class)
    public static class FailingRecorder extends ShadowMediaRecorder {
        @Implementation
        protected void start() {
            // Makes the screens take their failure path when a take starts.
            throw new IllegalStateException("start failed");
        }
    }

    @Before
    public void mediaInfo() {
        // 1000 ms clips with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    private static <T extends Activity> ActivityController<T> start(Class<T> screen) {
        // setup takes the screen through create, start and resume, as when it is shown.
        return Robolectric.buildActivity(screen).setup();
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the screen's own class, so the field must be declared
        // there and not in a superclass.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        // Unchecked; a wrong type shows up as a ClassCastException where the caller assigns the
        // result.
        return (T) field.get(owner);
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    private static int iconOf(Activity screen, int id) {
        return PagesTest.icon(screen.findViewById(id));
    }

    private static StreamSoundPool pool(Activity screen) throws Exception {
        // Shadow.extract returns the StreamSoundPool shadow installed by the class @Config.
        return Shadow.extract(field(screen, screen instanceof MainActivity ? "soundPool" : "sp"));
    }

    private static MediaPlayer player(Activity screen) throws Exception {
        return field(screen, screen instanceof MainActivity ? "player" : "mPlayer");
    }

    private static MediaRecorder recorder(Activity screen) throws Exception {
        return field(screen, screen instanceof MainActivity ? "recorder" : "mRecorder");
    }

    @Test
    public void launcherEntryStartsMainActivityWithItsPadsAndButtons() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        for (String pad : new String[]{"d", "e"}) {
            for (int i = 1; i <= 12; i++) {
                // Twelve d pads and twelve e pads, each found by name, 24 Buttons in all.
                assertTrue(screen.findViewById(screen.getResources().getIdentifier(pad + i, "id", context.getPackageName())) instanceof Button);
            }
        }
        // Twenty toolbar and sample buttons, each an ImageButton; the id name is the failure
        // message.
        for (String button : "btn1 btn2 btn3 btn4 btn5 btn6 btn11 btn12 btn13 btn14 btn15 btn16 btna btnb btnc btnd btn1a btn1b btn1c btn1d".split(" ")) {
            assertTrue(button, screen.findViewById(screen.getResources().getIdentifier(button, "id", context.getPackageName())) instanceof ImageButton);
        }
    }

    @Test
    public void padsPlayTheirOwnClipOnTapAndLongPress() throws Exception {
        Activity main = start(MainActivity.class).get();
        click(main, R.id.d1);
        // Each tap or long press puts a new player for that pad's clip in the field.
        assertEquals(R.raw.baseline, shadowOf(player(main)).getSourceResId());
        assertTrue(player(main).isPlaying());
        main.findViewById(R.id.e4).performLongClick();
        assertEquals(R.raw.saw, shadowOf(player(main)).getSourceResId());
        assertTrue(player(main).isPlaying());

        Activity hogana = start(HoganaActivity.class).get();
        click(hogana, R.id.e12);
        assertEquals(R.raw.hoganadrum, shadowOf(player(hogana)).getSourceResId());
        hogana.findViewById(R.id.d8).performLongClick();
        assertEquals(R.raw.rim, shadowOf(player(hogana)).getSourceResId());
        assertTrue(player(hogana).isPlaying());
    }

    @Test
    public void padPlayersAreReleasedOnceTheirClipEndsAndWithTheScreen() throws Exception {
        for (Class<? extends Activity> screenClass : Arrays.asList(MainActivity.class, HoganaActivity.class)) {
            ActivityController<? extends Activity> controller = start(screenClass);
            Activity screen = controller.get();
            click(screen, R.id.d1);
            MediaPlayer ended = player(screen);
            // 1500 ms is past the 1000 ms clip, so d1 has ended.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            click(screen, R.id.d2);
            // The next tap releases the ended player.
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(ended).getState());
            MediaPlayer overlapped = player(screen);
            screen.findViewById(R.id.d3).performLongClick();
            // The long press starts a new player without stopping the one before it.
            assertTrue(overlapped.isPlaying());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            // A player is released once its clip ends, even when another player took the field.
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(overlapped).getState());
            MediaPlayer last = player(screen);
            controller.pause().stop().destroy();
            // Destroying the screen releases the last player.
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(last).getState());
        }
    }

    @Test
    public void samplesPlayOnceLoopsLoopAndStopAllStopsEveryLoop() throws Exception {
        int[] loopButtons = {R.id.btna, R.id.btnb, R.id.btnc, R.id.btnd, R.id.btn1a, R.id.btn1b, R.id.btn1c, R.id.btn1d};
        // loops[s][i] is the clip that loopButtons[i] plays on screens.get(s).
        int[][] loops = {
                {R.raw.drumdoop1, R.raw.stringdoop1, R.raw.flutedoop1, R.raw.trumpetdoop1, R.raw.accorddoop1, R.raw.pianodoop1, R.raw.duscymbaldoop1, R.raw.harmonicadoop1},
                // HoganaActivity: btn1a-btn1d play its own four loops
                {R.raw.tomsloop, R.raw.stringloop, R.raw.fluteloop, R.raw.trumploop, R.raw.accordloop, R.raw.pianoloop, R.raw.cymbaloop, R.raw.harmonloop}};
        List<Class<? extends Activity>> screens = Arrays.asList(MainActivity.class, HoganaActivity.class);
        for (int s = 0; s < 2; s++) {
            Activity screen = start(screens.get(s)).get();
            click(screen, R.id.btn15);
            // btn15 plays its sample once, so loop is 0.
            assertEquals(0, pool(screen).getResourcePlaybacks(R.raw.cockgun).get(0).loop);
            for (int i = 0; i < loopButtons.length; i++) {
                click(screen, loopButtons[i]);
                List<ShadowSoundPool.Playback> plays = pool(screen).getResourcePlaybacks(loops[s][i]);
                assertEquals(screens.get(s) + " loop " + i, 1, plays.size());
                // A loop of -1 repeats until the stream is stopped.
                assertEquals(-1, plays.get(0).loop);
            }
            // btn3 stops all loops.
            click(screen, R.id.btn3);
            // streams 2 to 9 are the eight loops
            assertEquals(Arrays.asList(2, 3, 4, 5, 6, 7, 8, 9), new ArrayList<>(new java.util.TreeSet<>(pool(screen).stopped)));
        }
    }

    @Test
    public void hoganaLongPressPlaysASampleThreeTimes() throws Exception {
        Activity hogana = start(HoganaActivity.class).get();
        assertTrue(hogana.findViewById(R.id.btn13).performLongClick());
        // A loop of 2 repeats twice after the first play, three plays in all.
        assertEquals(2, pool(hogana).getResourcePlaybacks(R.raw.scream).get(0).loop);
    }

    @Test
    public void recordStartsATakeUnderRecordsAndTheSecondTapSavesIt() throws Exception {
        for (Class<? extends Activity> screenClass : Arrays.asList(MainActivity.class, HoganaActivity.class)) {
            ActivityController<? extends Activity> controller = start(screenClass);
            Activity screen = controller.get();
            click(screen, R.id.btn2);
            // The first tap starts a take from the microphone.
            ShadowMediaRecorder recorder = shadowOf(recorder(screen));
            assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
            assertEquals(MediaRecorder.AudioSource.MIC, recorder.getAudioSource());
            String folder = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DrumPadsAfrobeats/Records/";
            // Pattern.quote makes the folder path literal; the file name must be one or more
            // digits and .mp3.
            assertTrue(recorder.getOutputPath(), recorder.getOutputPath().matches(java.util.regex.Pattern.quote(folder) + "\\d+\\.mp3"));
            assertEquals(R.drawable.miccred36, iconOf(screen, R.id.btn2));

            // a pad flip during the take leaves the record button's state alone
            click(screen, R.id.btn6);
            click(screen, R.id.btn2);
            assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());
            // The second tap stops and releases the take and restores the mic icon.
            assertEquals(R.drawable.miccbl30, iconOf(screen, R.id.btn2));
            // The saved message appears only after the main looper runs.
            shadowOf(Looper.getMainLooper()).idle();
            TextView message = screen.findViewById(R.id.snackbar_text);
            assertEquals("Recording saved successfully", message.getText().toString());
            assertEquals(Color.YELLOW, message.getCurrentTextColor());

            // a take still running when the screen goes is stopped and released
            click(screen, R.id.btn2);
            ShadowMediaRecorder running = shadowOf(recorder(screen));
            // Pausing, stopping and destroying the screen releases a take still running.
            controller.pause().stop().destroy();
            assertEquals(ShadowMediaRecorder.STATE_RELEASED, running.getState());
        }
    }

    @Test
    @Config(shadows = FailingRecorder.class)
    public void aTakeThatCannotStartLeavesTheRecordButtonReadyForTheNext() throws Exception {
        for (Class<? extends Activity> screenClass : Arrays.asList(MainActivity.class, HoganaActivity.class)) {
            Activity screen = start(screenClass).get();
            // start throws here, and the screen keeps the idle mic icon.
            click(screen, R.id.btn2);
            MediaRecorder failed = recorder(screen);
            assertEquals(R.drawable.miccbl30, iconOf(screen, R.id.btn2));
            click(screen, R.id.btn2);
            shadowOf(Looper.getMainLooper()).idle();
            // The next tap builds a new recorder instead of treating the failed one as running.
            assertTrue(failed != recorder(screen));
            // No saved message shows for a take that never started.
            assertNull(screen.findViewById(R.id.snackbar_text));
        }
    }

    @Test
    public void pageToolbarAndPadFlips() {
        for (Class<? extends Activity> screenClass : Arrays.asList(MainActivity.class, HoganaActivity.class)) {
            Activity screen = start(screenClass).get();
            ViewFlipper pages = screen.findViewById(R.id.viewFlipper);
            ViewFlipper toolbars = screen.findViewById(R.id.tToolbar);
            ViewFlipper pads = screen.findViewById(R.id.viewFlipper2);
            // btn4 moves the page flipper to its second page.
            click(screen, R.id.btn4);
            assertEquals(1, pages.getDisplayedChild());
            // at the default 320 dp screen the toolbar's last button lies wholly inside it
            ImageButton next = screen.findViewById(R.id.btn5);
            int[] at = new int[2];
            next.getLocationOnScreen(at);
            // The button has a width and its left and right edges lie inside the window.
            assertTrue(next.getWidth() > 0 && at[0] >= 0 && at[0] + next.getWidth() <= screen.getWindow().getDecorView().getWidth());
            click(screen, R.id.btn5);
            // btn5 flips the toolbar forward and btn16 flips it back.
            assertEquals(1, toolbars.getDisplayedChild());
            click(screen, R.id.btn16);
            assertEquals(0, toolbars.getDisplayedChild());

            // recording in between does not change the flip's direction
            click(screen, R.id.btn2);
            click(screen, R.id.btn6);
            assertEquals(1, pads.getDisplayedChild());
            // Each pad flip also swaps btn6's icon between alphaa30 and alphab30.
            assertEquals(R.drawable.alphab30, iconOf(screen, R.id.btn6));
            click(screen, R.id.btn6);
            assertEquals(0, pads.getDisplayedChild());
            assertEquals(R.drawable.alphaa30, iconOf(screen, R.id.btn6));
        }
    }

    @Test
    public void menuButtonOpensMain3AndSamplesPlayAgainAfterBack() throws Exception {
        for (Class<? extends Activity> screenClass : Arrays.asList(MainActivity.class, HoganaActivity.class)) {
            ActivityController<? extends Activity> controller = start(screenClass);
            Activity screen = controller.get();
            click(screen, R.id.btn1);
            // Opening the menu releases the sound pool and clears its field.
            assertNull(field(screen, screen instanceof MainActivity ? "soundPool" : "sp"));
            assertEquals(Main3Activity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
            controller.pause().stop();
            // Back on the screen, a new pool exists, so samples play again.
            controller.restart().resume();
            click(screen, R.id.btn11);
            assertTrue(pool(screen).wasResourcePlayed(R.raw.thunder));
            click(screen, R.id.btnb);
            click(screen, R.id.btn3);
            // The new pool counts streams from 0 again: thunder gets stream 1 and the btnb loop
            // stream 2, which stop-all stops.
            assertTrue(pool(screen).stopped.contains(2));
        }
    }

    @Test
    public void permissionsAreAskedAndAnyDenialClosesTheApp() throws Exception {
        for (Class<? extends Activity> screenClass : Arrays.asList(MainActivity.class, HoganaActivity.class)) {
            Activity asked = start(screenClass).get();
            // Compared as sets, so the order of the request does not matter.
            assertEquals(new java.util.HashSet<>(Arrays.asList(permission.RECORD_AUDIO, permission.READ_EXTERNAL_STORAGE, permission.WRITE_EXTERNAL_STORAGE)),
                    new java.util.HashSet<>(Arrays.asList(shadowOf(asked).getLastRequestedPermission().requestedPermissions)));
            int code = shadowOf(asked).getLastRequestedPermission().requestCode;
            String[] names = shadowOf(asked).getLastRequestedPermission().requestedPermissions;
            int granted = PackageManager.PERMISSION_GRANTED;
            // All three granted keeps the screen open.
            asked.onRequestPermissionsResult(code, names, new int[]{granted, granted, granted});
            assertFalse(asked.isFinishing());

            // One denial among three, or an empty result as when the request is interrupted, both
            // close the screen.
            for (int[] results : new int[][]{{granted, PackageManager.PERMISSION_DENIED, granted}, {}}) {
                // Clears toasts, so the latest toast comes from this screen.
                ShadowToast.reset();
                Activity denied = start(screenClass).get();
                denied.onRequestPermissionsResult(code, names, results);
                assertEquals("You must give permissions to use this app. App is exiting.", ShadowToast.getTextOfLatestToast());
                assertTrue(denied.isFinishing());
            }

            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
            // Once all three are granted, the screen asks for nothing.
            assertNull(shadowOf(start(screenClass).get()).getLastRequestedPermission());
            // Denies them again so the next screen class starts from the same state.
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(names);
        }
    }

    @Test
    public void appIndexingPageViewRunsFromStartToStop() throws Exception {
        ActivityController<MainActivity> controller = start(MainActivity.class);
        GoogleApiClient client = field(controller.get(), "apiClient");
        assertTrue(client.isConnected());
        // After setup the client is connected with one page view; stopping the screen disconnects
        // it and clears the views.
        assertEquals(1, client.pageViews.size());
        controller.pause().stop();
        assertFalse(client.isConnected());
        assertTrue(client.pageViews.isEmpty());
    }

    @Test
    public void backStopsTheCurrentClip() throws Exception {
        for (Class<? extends Activity> screenClass : Arrays.asList(MainActivity.class, HoganaActivity.class)) {
            Activity screen = start(screenClass).get();
            click(screen, R.id.d2);
            MediaPlayer clip = player(screen);
            screen.onBackPressed();
            // Back stops the playing clip but does not release it, so its state is STOPPED rather
            // than END.
            assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(clip).getState());
        }
    }

    @Test
    public void optionsMenuIsInflatedIntoTheActionMenuView() {
        for (Class<? extends Activity> screenClass : Arrays.asList(MainActivity.class, HoganaActivity.class)) {
            Activity screen = start(screenClass).get();
            // the menu key
            screen.getWindow().getDecorView().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_MENU));
            ActionMenuView menuView = screen.findViewById(R.id.actionMenuView);
            assertNotNull(menuView.getMenu().findItem(R.id.menu_pads));
        }
    }
}

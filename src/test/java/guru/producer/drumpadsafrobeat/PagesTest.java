/*
 * Drives the producer preview pages, the cover page, a video page and three plain screens under
 * Robolectric, checking their views, the screens they start, their toasts and the state of each
 * page's preview track. The setup before each test gives every media source a ten-second length,
 * so playback positions follow the main looper's clock. The preview pages are walked by index, and
 * parallel arrays give the video and pad screen each index should open. Two helpers read the
 * drawable resource of a view and the class of the next started screen.
 */
package guru.producer.drumpadsafrobeat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubePlayerView;
import com.google.android.youtube.player.YouTubeInitializationResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** Producer pages, video pages and the plain screens. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    /**
     * Runs before each test. Every data source reports a 10000 ms duration and a zero preparation
     * delay, so a track is ready at once and its position moves only as the looper's clock is
     * advanced.
     */
    @Before
    public void mediaInfo() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
    }

    /**
     * Gives the resource id the view's drawable was created from, so an icon can be compared
     * against an R.drawable id.
     */
    static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * Takes the next intent from the page's queue of started screens, so each call consumes one.
     * With none queued, getComponent is called on null and the test throws.
     */
    private static String started(Activity page) {
        return shadowOf(page).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void previewPagesPlayPauseSeekStopAndOpenPadsAndVideo() throws Exception {
        List<Class<? extends Activity>> pages = Arrays.asList(PurchaseActivity.class, Purchase2Activity.class, Purchase3Activity.class);
        // Index 2 has no pad screen, because its open button is expected to show a toast instead.
        Class<?>[] pads = {MainActivity.class, HoganaActivity.class, null};
        Class<?>[] videos = {YoutubeActivity.class, YoutubeActivity2.class, YoutubeActivity3.class};
        for (int i = 0; i < 3; i++) {
            Activity page = Robolectric.buildActivity(pages.get(i)).setup().get();
            MediaPlayer track = PadScreenTest.field(page, "mediaPlayer");
            ImageView play = page.findViewById(R.id.imageViewPlay);
            SeekBar bar = page.findViewById(R.id.seekBar);

            play.performClick();
            assertTrue(track.isPlaying());
            assertEquals(R.drawable.ic_pause_circle_filled, icon(play));
            // Advancing the main looper by 2000 ms moves the track to 2000 ms and also lets the
            // page's progress updates reach the bar, so both must read exactly 2000.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
            assertEquals(2000, track.getCurrentPosition());
            assertEquals(2000, bar.getProgress());
            // The drag must move the bar past 2000 and, once the looper runs, seek the track to
            // the bar's new value.
            MenuTest.drag(bar, 0.5f);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(bar.getProgress(), track.getCurrentPosition());
            assertTrue(bar.getProgress() > 2000);
            play.performClick();
            assertEquals(R.drawable.ic_play_arrow, icon(play));
            assertTrue(!track.isPlaying());

            page.findViewById(R.id.watch).performClick();
            assertEquals(videos[i].getName(), started(page));
            page.findViewById(R.id.openBook).performClick();
            if (pads[i] != null) {
                assertEquals(pads[i].getName(), started(page));
            } else {
                assertEquals("Sound Pack will soon be available!", ShadowToast.getTextOfLatestToast());
            }

            // Playing again first means the back press must stop a track that is playing, not one
            // that is already paused.
            play.performClick();
            page.onBackPressed();
            assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(track).getState());
            assertTrue(page.isFinishing());
        }
    }

    @Test
    public void previewTrackPlaysAgainAfterThePadsAndGoesWithItsPage() throws Exception {
        List<Class<? extends Activity>> pages = Arrays.asList(PurchaseActivity.class, Purchase2Activity.class, Purchase3Activity.class);
        for (int i = 0; i < 3; i++) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(pages.get(i)).setup();
            Activity page = controller.get();
            MediaPlayer track = PadScreenTest.field(page, "mediaPlayer");
            // With ASSERT, any call the page makes on the track in a state the player does not
            // allow fails the test at once. This includes calls made after the track is released.
            shadowOf(track).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
            ImageView play = page.findViewById(R.id.imageViewPlay);
            play.performClick();
            // Only the first two pages have pads to open, so the third page is only played and
            // then closed.
            if (i < 2) {
                page.findViewById(R.id.openBook).performClick();
                // Takes the page through leaving for the pads and coming back, after which the
                // play button must still start the same track.
                controller.pause().stop().restart().start().resume();
                play.performClick();
                assertTrue(track.isPlaying());
            }
            page.onBackPressed();
            controller.pause().stop().destroy();
            // END means the page released its track when it was destroyed.
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(track).getState());
            // the pending progress tick does not touch the released track
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        }
    }

    @Test
    public void coverPageShowsItsCoverAndOpensVideoOrTheToast() {
        Activity page = Robolectric.buildActivity(PurchaseActivity4.class).setup().get();
        assertEquals(R.drawable.cover, icon(page.findViewById(R.id.imageCover)));
        page.findViewById(R.id.watch).performClick();
        assertEquals(YoutubeActivity4.class.getName(), started(page));
        page.findViewById(R.id.openBook).performClick();
        assertEquals("Sound Pack will soon be available!", ShadowToast.getTextOfLatestToast());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void videoPageCuesItsVideoAndInitialisesAgainOnRequestOne() {
        YoutubeActivity page = Robolectric.buildActivity(YoutubeActivity.class).setup().get();
        YouTubePlayerView view = page.findViewById(R.id.youtube_view);
        TextView shown = (TextView) view.getChildAt(0);
        // The stub view shows the cued id as text. Seeing it here confirms the page initialised
        // the player with a non-empty key and cued this video.
        assertEquals("Cued video 2AFb4N4THM4", shown.getText().toString());
        // Clearing the label makes a second initialisation visible, and only request code 1 is
        // expected to set the text again.
        shown.setText("");
        page.onActivityResult(2, Activity.RESULT_OK, null);
        assertEquals("", shown.getText().toString());
        page.onActivityResult(1, Activity.RESULT_OK, null);
        assertEquals("Cued video 2AFb4N4THM4", shown.getText().toString());
    }

    @Test
    public void videoPageFailureShowsTheDialogOrTheErrorToast() {
        YoutubeActivity page = Robolectric.buildActivity(YoutubeActivity.class).setup().get();
        // SERVICE_MISSING is recoverable in the stub, so the page is expected to show its dialog.
        // DEVELOPER_KEY_INVALID is not recoverable, so a toast is expected whose player_error text
        // holds the reason's name.
        page.onInitializationFailure(YouTubeInitializationResult.SERVICE_MISSING);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        page.onInitializationFailure(YouTubeInitializationResult.DEVELOPER_KEY_INVALID);
        assertEquals(page.getString(R.string.player_error, "DEVELOPER_KEY_INVALID"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void plainScreensShowTheirLayouts() {
        assertEquals("Drum Pads Afrobeat", text(Main2Activity.class));
        assertEquals("Menu", text(MenuActivity.class));
        assertEquals("More", text(MoreActivity.class));
    }

    /**
     * Each screen's content view must be a single TextView, or the cast throws, and its text is
     * what gets compared.
     */
    private static String text(Class<? extends Activity> screen) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        return ((TextView) shadowOf(activity).getContentView()).getText().toString();
    }
}

/*
 * Drives Main3Activity and its three bottom-navigation tabs under Robolectric. Every media source
 * is reported as a 3000 ms file, so recordings can be played and timed. tab clicks an item and
 * idles the main looper so the fragment change commits; shown reads the fragment now in
 * fragment_container. list measures and lays out a RecyclerView at 480 x 1600, because rows exist
 * as children only after layout. next pops the next started-activity intent, so each call returns
 * a new one.
 */
package guru.producer.drumpadsafrobeat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/** Main3Activity and its Home, Recordings and More tabs. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    private Main3Activity menu;

    @Before
    public void open() {
        // Every data source has a duration of 3000 ms and a preparation delay of 0.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        menu = Robolectric.buildActivity(Main3Activity.class).setup().get();
    }

    private Fragment shown() {
        return menu.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private void tab(int index) {
        BottomNavigationView nav = menu.findViewById(R.id.bottom_navigation);
        ((ViewGroup) nav.getChildAt(0)).getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecyclerView list(int id) {
        RecyclerView list = shown().getView().findViewById(id);
        // EXACTLY specs fix the size, so the same rows are laid out each time the list is fetched
        // again.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private Intent next() {
        // Each call removes the intent it returns from the queue.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Drags the bar's thumb as a finger would, to the given share of its width. */
    static void drag(SeekBar bar, float share) {
        // The touch goes down at the left end of the track, which is progress 0; it then moves to
        // share of the track width and lifts. With share 0.5 it lifts at the middle.
        float y = bar.getHeight() / 2f;
        float x = bar.getPaddingLeft() + share * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, bar.getPaddingLeft(), y, 0));
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_MOVE, x, y, 0));
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 20, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void opensOnHomeAndTheBottomNavigationSwapsTabs() {
        // Lets the first fragment transaction commit before the fragment is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown() instanceof HomeFragment);
        tab(1);
        assertTrue(shown() instanceof RecordingsFragment);
        tab(2);
        assertTrue(shown() instanceof MoreFragment);
        tab(0);
        assertTrue(shown() instanceof HomeFragment);
    }

    @Test
    public void homeRowsOpenTheChannelDialogAndTheProducerPages() {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = list(R.id.recyclerView);
        // All four Home rows fit in the 1600 px list.
        assertEquals(4, rows.getChildCount());
        assertEquals("Hogana", text(rows.getChildAt(2), R.id.textView));
        assertEquals("Producer One", text(rows.getChildAt(2), R.id.textView2));
        assertEquals(R.drawable.hoganathumb, PagesTest.icon(rows.getChildAt(2).findViewById(R.id.imageView)));

        // The first row opens a dialog rather than an activity; its continue button starts a VIEW
        // intent and its cancel button dismisses it.
        rows.getChildAt(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.continues).performClick();
        Intent channel = next();
        assertEquals(Intent.ACTION_VIEW, channel.getAction());
        assertEquals("https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID", channel.getDataString());
        dialog.findViewById(R.id.cancels).performClick();
        assertFalse(dialog.isShowing());

        // Rows 1 to 3 open these pages in order.
        Class<?>[] pages = {PurchaseActivity.class, Purchase2Activity.class, Purchase3Activity.class};
        for (int i = 1; i <= 3; i++) {
            rows.getChildAt(i).performClick();
            assertEquals(pages[i - 1].getName(), next().getComponent().getClassName());
        }
    }

    @Test
    public void toolbarBackArrowGoesBack() {
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar toolbar = shown().getView().findViewById(R.id.toolbarA);
        // The toolbar's navigation button is its ImageButton child.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(menu.isFinishing());
    }

    @Test
    public void recordingsListTheRecordsFolderAndPlayARowToItsEnd() throws Exception {
        // The test makes the folder itself; opening the Recordings tab lists what is in it.
        File folder = new File(Environment.getExternalStorageDirectory(), "DrumPadsAfrobeats/Records");
        // mkdirs returns true only when it creates the folder, so this checks the folder did not
        // exist before.
        assertTrue(folder.mkdirs());
        assertTrue(new File(folder, "1700000000123.mp3").createNewFile());
        tab(1);
        RecyclerView rows = list(R.id.recyclerViewRecordings);
        assertEquals(View.GONE, shown().getView().findViewById(R.id.textViewNoRecordings).getVisibility());
        assertEquals(1, rows.getChildCount());
        assertEquals("1700000000123.mp3", text(rows.getChildAt(0), R.id.textView));

        rows.getChildAt(0).findViewById(R.id.imageViewPlay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Laying the list out again rebinds the row that was changed, so it shows the playing
        // state.
        rows = list(R.id.recyclerViewRecordings);
        MediaPlayer player = ((RecordingsAdapter) rows.getAdapter()).mediaPlayer;
        assertEquals(org.robolectric.shadows.util.DataSource.toDataSource(new File(folder, "1700000000123.mp3").getPath()), shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(R.drawable.ic_pause_circle_filled, PagesTest.icon(row.findViewById(R.id.imageViewPlay)));
        SeekBar bar = row.findViewById(R.id.seekBar);
        // The 3000 ms reported for every source.
        assertEquals(3000, bar.getMax());
        // The progress runnable reposts every 1000 ms and the shadow player's position moves with
        // the clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // the bar took the player's position at its last once-a-second update
        assertTrue(bar.getProgress() >= 1000 && bar.getProgress() <= player.getCurrentPosition());
        // A finger drag reports fromUser, so SeekBarListener seeks the player.
        drag(bar, 0.5f);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(bar.getProgress() > 0);
        // The clock has not moved since the seek, so bar and player agree.
        assertEquals(bar.getProgress(), player.getCurrentPosition());

        // From about the middle of a 3000 ms file, 2 s more reaches the end, and
        // CompletionListener flags the row stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // A fresh layout rebinds the row so the play icon shows.
        row = list(R.id.recyclerViewRecordings).findViewHolderForAdapterPosition(0).itemView;
        assertEquals(R.drawable.ic_play_arrow, PagesTest.icon(row.findViewById(R.id.imageViewPlay)));
    }

    @Test
    public void recordingsShowTheEmptyTextWithoutARecordsFolder() {
        tab(1);
        // With no records folder, only the empty-list text shows.
        assertEquals(View.VISIBLE, shown().getView().findViewById(R.id.textViewNoRecordings).getVisibility());
        assertEquals(View.GONE, shown().getView().findViewById(R.id.recyclerViewRecordings).getVisibility());
    }

    @Test
    public void moreRowsRateContactPrivacyAndVersion() {
        tab(2);
        RecyclerView rows = list(R.id.recyclerView);
        // The rows in order are rate, contact, privacy and version.
        assertEquals(4, rows.getChildCount());
        assertEquals("RATE US", text(rows.getChildAt(0), R.id.textView));

        rows.getChildAt(0).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=guru.producer.drumpadsafrobeat", next().getDataString());
        rows.getChildAt(2).performClick();
        Intent privacy = next();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://studio.example/2019/12/drumpad-afrobeat-privacy-policy.html", privacy.getDataString());

        rows.getChildAt(1).performClick();
        Intent chooser = next();
        // The contact row wraps its SEND intent in a chooser.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("contact@studio.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // where no app takes the e-mail
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        rows.getChildAt(1).performClick();
        assertEquals("Contact developer at contact@studio.example", ShadowToast.getTextOfLatestToast());

        rows.getChildAt(3).performClick();
        // The version row shows both versions in a toast.
        assertEquals("previous: v1.8.1 current: v2.0.1", ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Checks NewMainActivity, the LED screen, opened as a user would: by typing text on Home and
 * tapping Send. open registers the two tracks with ShadowMediaPlayer, records each MediaPlayer as
 * it is created, and launches the screen from the Intent that Send started. The ValueAnimator
 * duration scale and the shadow's create listener are process-wide, so setUp and tearDown set and
 * restore them around each test. tearDown also pauses any open screen. The tests cover full-screen
 * timing, stopping and starting the marquee, the music menu, history, colour flashing and Done.
 */
package com.drarovia.phoneled_sl;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static com.drarovia.phoneled_sl.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.drarovia.phoneled_sl.Activity.MainActivity;
import com.drarovia.phoneled_sl.Activity.NewMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LedScreenTest {
    /**
     * Players in creation order, so the last element is always the newest one.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    private NewMainActivity a;

    @Before
    public void setUp() {
        // Scales ValueAnimator durations to zero for the test. The scale is global, so tearDown
        // sets it back to 1.
        ValueAnimator.setDurationScale(0f);
    }

    @After
    public void tearDown() {
        if (a != null) {
            // Pausing ends the playing track, as the music test shows. Tests that already
            // destroyed the screen set a to null to skip this.
            getInstrumentation().callActivityOnPause(a);
        }
        ShadowMediaPlayer.setCreateListener(null);
        ValueAnimator.setDurationScale(1f);
    }

    private void open(String text) {
        // Registration and the listener must come before the screen is built, because the player
        // is created while it opens and can only open sources that ShadowMediaPlayer knows.
        registerMusic("music6", "music9");
        ShadowMediaPlayer.setCreateListener((p, s) -> players.add(p));
        MainActivity home = startApp();
        ((TextView) home.findViewById(R.id.id_text)).setText(text);
        home.findViewById(R.id.id_send).performClick();
        idle();
        // The Intent that Send started is used, so the screen receives the text exactly as Home
        // passes it.
        a = launch(NewMainActivity.class, nextStarted());
    }

    private View v(int id) {
        return a.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) v(id)).getText().toString();
    }

    private static View row(int i) {
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.id_listview);
        return list.getAdapter().getView(i, null, list);
    }

    private static int rows() {
        return ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.id_listview)).getAdapter().getCount();
    }

    private static String rowText(int i) {
        return ((TextView) row(i).findViewById(R.id.id_text)).getText().toString();
    }

    /** Job 8: the sent text is shown; full screen hides the panel, the exit button shows for 3 s and on a tap for 2 s. */
    @Test
    public void sentTextShowsInFullScreenWithTimedExitButton() {
        open("Hello LED");
        assertEquals("Hello LED", text(R.id.id_led_view));
        assertEquals("Hello LED", text(R.id.id_text));
        assertEquals(GONE, v(R.id.id_setting).getVisibility());
        assertEquals(VISIBLE, v(R.id.id_full_off).getVisibility());
        // The exit button is still visible at 2800 ms and gone by 3100 ms, so its 3 s hide falls
        // between the two checks.
        idleFor(2800);
        assertEquals(VISIBLE, v(R.id.id_full_off).getVisibility());
        idleFor(300);
        assertEquals(GONE, v(R.id.id_full_off).getVisibility());
        v(R.id.id_super_view).performClick();
        // A tap on the marquee shows the exit button again, and 2000 ms later it is hidden.
        assertEquals(VISIBLE, v(R.id.id_full_off).getVisibility());
        idleFor(2000);
        assertEquals(GONE, v(R.id.id_full_off).getVisibility());
        // Leaving full screen brings back the panel and the full-screen button. After that a
        // marquee tap no longer shows the exit button, and the full-screen button hides the panel
        // again.
        v(R.id.id_full_off).performClick();
        assertEquals(VISIBLE, v(R.id.id_setting).getVisibility());
        assertEquals(VISIBLE, v(R.id.id_full).getVisibility());
        v(R.id.id_super_view).performClick();
        assertEquals(GONE, v(R.id.id_full_off).getVisibility());
        v(R.id.id_full).performClick();
        assertEquals(GONE, v(R.id.id_setting).getVisibility());
        assertEquals(VISIBLE, v(R.id.id_full_off).getVisibility());
    }

    /** Job 8: stop freezes the marquee and shows start; start scrolls it again. */
    @Test
    public void stopFreezesTheMarqueeAndStartResumesIt() {
        open("Scroll");
        View led = v(R.id.id_led_view);
        float x = led.getTranslationX();
        idleFor(500);
        // The delta of 0.01 means the text must move by more than 0.01 px in 500 ms of looper
        // time.
        assertNotEquals(x, led.getTranslationX(), 0.01f);
        v(R.id.id_stop).performClick();
        assertEquals(VISIBLE, v(R.id.id_star).getVisibility());
        assertEquals(GONE, v(R.id.id_stop).getVisibility());
        x = led.getTranslationX();
        idleFor(500);
        // While stopped, the position must hold exactly.
        assertEquals(x, led.getTranslationX(), 0f);
        v(R.id.id_star).performClick();
        assertEquals(GONE, v(R.id.id_star).getVisibility());
        assertEquals(VISIBLE, v(R.id.id_stop).getVisibility());
        idleFor(500);
        assertNotEquals(x, led.getTranslationX(), 0.01f);
    }

    /** Job 8: music plays on open, the menu pauses, resumes and swaps the track, and pausing the screen stops it. */
    @Test
    public void musicPlaysFollowsTheMenuAndStopsOnPause() {
        open("Music");
        // 100 ms matches the prepare delay given in registerMusic, so the first player is prepared
        // and playing afterwards.
        idleFor(100);
        MediaPlayer first = players.get(players.size() - 1);
        assertEquals(music("music6"), shadowOf(first).getDataSource());
        assertTrue(first.isPlaying());
        v(R.id.id_music).performClick();
        pick(0);
        // Item 0 pauses and item 1 resumes the same player, with no new one created.
        assertFalse(first.isPlaying());
        v(R.id.id_music).performClick();
        pick(1);
        assertTrue(first.isPlaying());
        v(R.id.id_music).performClick();
        pick(2);
        // Item 2 creates a new player for the other track, and the old one must reach END, the
        // state after release.
        idleFor(100);
        MediaPlayer second = players.get(players.size() - 1);
        assertEquals(music("music9"), shadowOf(second).getDataSource());
        assertTrue(second.isPlaying());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        getInstrumentation().callActivityOnPause(a);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(second).getState());
    }

    /** Job 3 on the LED screen: seeding, listing, picking and deleting history texts. */
    @Test
    public void historySeedsListsPicksAndDeletes() {
        open("Start");
        v(R.id.id_history).performClick();
        // With nothing stored, the first tap only seeds the defaults; the second tap lists all
        // six.
        assertNull(ShadowDialog.getLatestDialog());
        v(R.id.id_history).performClick();
        assertEquals(6, rows());
        assertEquals("生日快乐！", rowText(1));
        row(1).performClick();
        assertEquals("生日快乐！", text(R.id.id_led_view));
        assertEquals("生日快乐！", text(R.id.id_text));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        v(R.id.id_history).performClick();
        row(0).findViewById(R.id.id_del).performClick();
        // Confirming the delete reopens the list, which must show 5 rows, none of them the deleted
        // first default.
        latestAlert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(5, rows());
        for (int i = 0; i < 5; i++) {
            assertNotEquals("新年快乐！", rowText(i));
        }
    }

    /** Job 8: the colour switch flashes the text, and the flashing ends with the screen. */
    @Test
    public void colourFlashingEndsWithTheScreen() throws Exception {
        open("Flash");
        TextView led = (TextView) v(R.id.id_led_view);
        v(R.id.id_color_word).performClick();
        // The flashing runs on a java.util.Timer in real time, so after about 100 ms of sleep the
        // first colour must be showing.
        waitTick(100);
        assertEquals(0xFF0001FC, led.getCurrentTextColor());
        v(R.id.id_back).performClick();
        getInstrumentation().callActivityOnPause(a);
        getInstrumentation().callActivityOnDestroy(a);
        // The screen is already destroyed, so tearDown must not pause it again.
        a = null;
        waitTick(700);
        // The colour left on the view must not change for 700 ms after the screen is gone, so no
        // tick reaches it.
        assertEquals(0xFF0001FC, led.getCurrentTextColor());
    }

    /** Done on the LED screen shows and saves the text; empty text only warns. */
    @Test
    public void doneShowsAndSavesTextAndWarnsWhenEmpty() {
        open("Old");
        ((TextView) v(R.id.id_text)).setText("");
        v(R.id.id_done).performClick();
        assertEquals("请输入文本内容", lastToast());
        // Empty input only warns, and the marquee keeps the text it opened with.
        assertEquals("Old", text(R.id.id_led_view));
        ((TextView) v(R.id.id_text)).setText("New");
        v(R.id.id_done).performClick();
        assertEquals("New", text(R.id.id_led_view));
        v(R.id.id_history).performClick();
        // The history holds only "New", which also shows that sending "Old" from Home did not
        // store it.
        assertEquals(1, rows());
        assertEquals("New", rowText(0));
    }
}

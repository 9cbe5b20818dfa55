/*
 * Checks the clock screen that the Board tab's clock button opens. setUp starts the app, switches
 * to the Board tab, taps the clock button, keeps the Intent that tap started, and builds a fresh
 * ClockActivity from it, so every test begins on a new clock screen. The helpers read visibilities
 * and act on views, then drain the main looper so posted work runs before the asserts. Timed
 * behaviour is checked by advancing Robolectric's looper clock. The ad cases relaunch the screen
 * repeatedly with the kept Intent.
 */
package com.drarovia.phoneled_sl;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static com.drarovia.phoneled_sl.TestSupport.*;
import static org.junit.Assert.*;

import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.TextView;

import com.drarovia.phoneled_sl.AD.ADSDK;
import com.drarovia.phoneled_sl.Activity.ClockActivity;
import com.drarovia.phoneled_sl.Activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ClockTest {
    /**
     * Compared with equals against the latest toast, so it must match the activity's wording
     * exactly.
     */
    private static final String AD = "随机广告，马上回来！";
    /**
     * Kept so the ad tests can relaunch ClockActivity many times with the same Intent the Board
     * button produced.
     */
    private Intent intent;
    private ClockActivity clock;

    @Before
    public void setUp() {
        MainActivity main = startApp();
        // The Board tab must be shown first, because id_clock belongs to BoardFragment and is
        // absent while Home is shown.
        tab(main, R.id.id_board);
        main.findViewById(R.id.id_clock).performClick();
        intent = nextStarted();
        clock = launch(ClockActivity.class, intent);
    }

    /**
     * findViewById gives null for an id that is not in the clock layout, so a wrong id throws
     * NullPointerException here instead of returning a visibility.
     */
    private int vis(int id) {
        return clock.findViewById(id).getVisibility();
    }

    private void tap(int id) {
        clock.findViewById(id).performClick();
        idle();
    }

    /**
     * Checking item 2's title confirms that the latest popup is this list. performIdentifierAction
     * takes i as a menu item id, not a position, so the ids 0, 1 and 2 used by the tests must
     * match the menu's own ids.
     */
    private void choose(int i) {
        tap(R.id.id_list);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals("圆形挂钟", popup.getMenu().getItem(2).getTitle().toString());
        popup.getMenu().performIdentifierAction(i, 0);
        idle();
    }

    private static String now() {
        // Uses the 24-hour HH:mm:ss pattern that the digital clock's text is expected to have.
        return DateFormat.format("HH:mm:ss", System.currentTimeMillis()).toString();
    }

    /**
     * Packs the four visibilities into arrays so a failure prints all of them at once, in the
     * order clock1, clock2, clock3, size bar.
     */
    private void assertVis(int c1, int c2, int c3, int bar) {
        assertArrayEquals(new int[]{c1, c2, c3, bar},
                new int[]{vis(R.id.id_clock1), vis(R.id.id_clock2), vis(R.id.id_clock3), vis(R.id.id_show_bar)});
    }

    /** Job 11: round clock first; the list switches clocks and the size bar sizes the digital one. */
    @Test
    public void listSwitchesClocksAndBarSizesDigitalClock() {
        assertVis(GONE, GONE, VISIBLE, GONE);
        choose(0);
        assertVis(VISIBLE, GONE, GONE, VISIBLE);
        TextView digital = clock.findViewById(R.id.id_clock1);
        // The second may roll over while the looper runs, so the shown text passes if it equals
        // the time read either before or after; for example, "10:00:00" and "10:00:01" both pass.
        // The text is also the failure message.
        String before = now();
        idleFor(1000);
        String shown = digital.getText().toString();
        assertTrue(shown, shown.equals(before) || shown.equals(now()));
        ((SeekBar) clock.findViewById(R.id.textBar)).setProgress(40);
        // The label shows the raw progress, and the text size is 40 sp converted to pixels with
        // the screen's metrics; at a scaled density of 2 that is 80 px, within 0.01.
        assertEquals("40", ((TextView) clock.findViewById(R.id.id_size)).getText().toString());
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 40, clock.getResources().getDisplayMetrics()),
                digital.getTextSize(), 0.01f);
        choose(1);
        assertVis(GONE, VISIBLE, GONE, GONE);
        choose(2);
        assertVis(GONE, GONE, VISIBLE, GONE);
    }

    /** Job 11: rotate toggles landscape and portrait; back closes the screen. */
    @Test
    public void rotateTogglesOrientationAndBackFinishes() {
        tap(R.id.id_screen_h);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, clock.getRequestedOrientation());
        // A second tap must flip the requested orientation back, so the two taps together check
        // both directions of the toggle.
        tap(R.id.id_screen_h);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, clock.getRequestedOrientation());
        tap(R.id.id_back);
        assertTrue(clock.isFinishing());
    }

    /** Job 11: controls hide after 5 s; a tap brings them back, the size bar only for the digital clock. */
    @Test
    public void controlsHideAfterFiveSecondsAndTapShowsThem() {
        // Runs every looper task due within 5000 ms, so a hide timer of 5 s fires by the end of
        // this call.
        idleFor(5000);
        assertArrayEquals(new int[]{GONE, GONE, GONE},
                new int[]{vis(R.id.id_back), vis(R.id.id_list), vis(R.id.id_screen_h)});
        tap(R.id.id_showview);
        // The size bar stays hidden because the round clock is current.
        assertArrayEquals(new int[]{VISIBLE, VISIBLE, VISIBLE, GONE},
                new int[]{vis(R.id.id_back), vis(R.id.id_list), vis(R.id.id_screen_h), vis(R.id.id_show_bar)});
        // Switching to the digital clock does not keep the controls up: after another 5 s they and
        // the bar are hidden again.
        choose(0);
        idleFor(5000);
        assertArrayEquals(new int[]{GONE, GONE, GONE, GONE},
                new int[]{vis(R.id.id_back), vis(R.id.id_list), vis(R.id.id_screen_h), vis(R.id.id_show_bar)});
        tap(R.id.id_showview);
        assertArrayEquals(new int[]{VISIBLE, VISIBLE, VISIBLE, VISIBLE},
                new int[]{vis(R.id.id_back), vis(R.id.id_list), vis(R.id.id_screen_h), vis(R.id.id_show_bar)});
    }

    /** Job 14: about one build in four warns of a random ad, which then runs while the screen stays. */
    @Test
    public void randomAdWarnsThenRunsAndScreenStays() {
        // The condition is tested before the first relaunch, so a warning from setUp's launch ends
        // the loop at once. If each launch warned with chance 1/4, missing it 60 times in a row
        // would have a chance of (3/4)^60, about 3e-8.
        for (int i = 0; i < 60 && !AD.equals(lastToast()); i++) {
            clock = launch(ClockActivity.class, intent);
        }
        assertEquals(AD, lastToast());
        // After the warning, a second of looper time lets the ad path run; the screen must then be
        // neither finishing nor out of the RESUMED state.
        idleFor(1000);
        assertFalse(clock.isFinishing());
        assertEquals(Lifecycle.State.RESUMED, clock.getLifecycle().getCurrentState());
    }

    /** Job 14: with ADSDK.isCheck set no ad warning shows. */
    @Test
    public void checkedBuildShowsNoAd() {
        // Clears the toasts from setUp's launch, which would otherwise be counted at the end.
        ShadowToast.reset();
        // isCheck is static and shared by every test in the JVM, so the finally block puts it back
        // to false even when a launch throws.
        ADSDK.isCheck = true;
        try {
            // Forty launches give a random warning many chances to appear; at 1/4 a launch,
            // missing all 40 has a chance of (3/4)^40, about 1e-5.
            for (int i = 0; i < 40; i++) {
                launch(ClockActivity.class, intent);
            }
        } finally {
            ADSDK.isCheck = false;
        }
        assertEquals(0, ShadowToast.shownToastCount());
    }
}

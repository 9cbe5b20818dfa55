/*
 * Robolectric tests for the ball tab of MainActivity and the BallActivity it starts. start clicks
 * the given views, then the start button, and returns the Intent that was fired. open first sets
 * animations to zero duration, registers two tracks, captures each created MediaPlayer and adds a
 * camera "0" that reports a flash, then launches BallActivity with that Intent. tearDown pauses
 * the activity and resets the static create listener and duration scale, so neither carries into
 * the next test.
 */
package com.drarovia.phoneled_sl;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static com.drarovia.phoneled_sl.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.animation.AnimationHandler;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.MediaPlayer;
import android.widget.*;

import com.drarovia.phoneled_sl.Activity.BallActivity;
import com.drarovia.phoneled_sl.Activity.MainActivity;
import com.drarovia.phoneled_sl.Activity.SettingActivity;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class BallTest {
    /**
     * Last player created by the shadow listener, so after a track change it is the new one.
     */
    private MediaPlayer player;
    private CameraManager cameras;
    private BallActivity b;

    @After
    public void tearDown() {
        if (b != null) {
            getInstrumentation().callActivityOnPause(b);
        }
        ShadowMediaPlayer.setCreateListener(null);
        ValueAnimator.setDurationScale(1f);
    }

    private static MainActivity ballTab() {
        MainActivity a = startApp();
        tab(a, R.id.id_ball);
        return a;
    }

    private static Intent start(MainActivity a, int... clicks) {
        for (int id : clicks) {
            a.findViewById(id).performClick();
        }
        a.findViewById(R.id.id_start).performClick();
        return nextStarted();
    }

    /**
     * Joins the ball extra with background, light and music in that order, for example 样式1 false
     * false false.
     */
    private static String extras(Intent i) {
        String s = i.getStringExtra("ball");
        for (String k : new String[]{"background", "light", "music"}) {
            s += " " + i.getExtras().get(k);
        }
        return s;
    }

    private void open(int... clicks) {
        // Zero scale makes value animators end immediately instead of running for their set
        // durations.
        ValueAnimator.setDurationScale(0f);
        registerMusic("music11", "music9");
        ShadowMediaPlayer.setCreateListener((p, s) -> player = p);
        cameras = RuntimeEnvironment.getApplication().getSystemService(CameraManager.class);
        CameraCharacteristics c = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(c).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(cameras).addCamera("0", c);
        b = launch(BallActivity.class, start(ballTab(), clicks));
    }

    private int vis(int id) {
        return b.findViewById(id).getVisibility();
    }

    private int resId(int id) {
        return shadowOf(((ImageView) b.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private int color() {
        return ((ColorDrawable) b.findViewById(R.id.id_background_color).getBackground()).getColor();
    }

    private boolean torch() {
        return shadowOf(cameras).getTorchMode("0");
    }

    /**
     * Makes up to 150 checks with waitTick(20) between them and returns the final value instead of
     * failing, so callers can assert either true or false.
     */
    private static boolean until(BooleanSupplier c) throws InterruptedException {
        for (int i = 0; i < 150 && !c.getAsBoolean(); i++) {
            waitTick(20);
        }
        return c.getAsBoolean();
    }

    /** Job 12: start hands the style and the switches to BallActivity. */
    @Test
    public void startCarriesStyleAndSwitches() {
        // With no clicks the defaults are style 1 and all switches off; choosing style 2 shows
        // only its own preview.
        MainActivity a = ballTab();
        Intent i = start(a);
        assertEquals(BallActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("样式1 false false false", extras(i));
        a.findViewById(R.id.id_chose2).performClick();
        assertEquals(GONE, a.findViewById(R.id.id_ball1).getVisibility());
        assertEquals(VISIBLE, a.findViewById(R.id.id_ball2).getVisibility());
        assertEquals(GONE, a.findViewById(R.id.id_ball3).getVisibility());
        assertEquals("样式2 true true true", extras(start(a, R.id.id_background, R.id.id_light, R.id.id_music)));
    }

    /** Job 12: the title bar's menu opens settings: name, version; back closes. */
    @Test
    public void menuOpensSettingsWithNameAndVersion() {
        // The title bar's menu and back views are found by their tags.
        ballTab().findViewById(R.id.id_title_bar).findViewWithTag("menu").performClick();
        SettingActivity s = launch(SettingActivity.class, nextStarted());
        assertEquals("手机LED灯牌", text(s, R.id.id_name));
        // Expects the built package to report versionName 1.0.
        assertEquals("版本 1.0", text(s, R.id.id_version));
        s.findViewById(R.id.id_title_bar).findViewWithTag("back").performClick();
        assertTrue(s.isFinishing());
    }

    /** Job 13: the style's ball and the colour cycle, stopped and resumed by star. */
    @Test
    public void styleBallAndColourCycleStopAndResume() throws Exception {
        // Style 2 with background on: ball1 is expected, the colour bar shows and the music button
        // is hidden.
        open(R.id.id_chose2, R.id.id_background);
        assertEquals(R.drawable.ball1, resId(R.id.id_ball));
        assertEquals(VISIBLE, vis(R.id.colorBar));
        assertEquals(GONE, vis(R.id.id_music));
        int first = color();
        assertTrue(until(() -> color() != first));
        idle();
        // Star pauses: the overlay shows and the colour must hold across waitTick(900). A second
        // click hides the overlay and the cycle resumes.
        b.findViewById(R.id.id_star).performClick();
        assertEquals(VISIBLE, vis(R.id.id_stop_show));
        assertEquals(R.drawable.ball1, resId(R.id.id_stop_ball));
        int still = color();
        waitTick(900);
        assertEquals(still, color());
        b.findViewById(R.id.id_star).performClick();
        assertEquals(GONE, vis(R.id.id_stop_show));
        assertTrue(until(() -> color() != still));
        waitTick(100);
        assertFalse(torch());
        for (int p = 100; p <= 300; p += 100) {
            ((SeekBar) b.findViewById(R.id.colorBar)).setProgress(p);
        }
        // Three progress changes must still leave exactly one running animation.
        assertEquals(1, AnimationHandler.getAnimationCount());
    }

    /** Job 13: the torch flashes, faster from the bar, off on stop and on pause. */
    @Test
    public void torchFlashesFasterFromBarAndGoesOffOnStopAndPause() throws Exception {
        open(R.id.id_light);
        assertEquals(VISIBLE, vis(R.id.lightBar));
        assertEquals(GONE, vis(R.id.colorBar));
        assertTrue(until(this::torch));
        ((SeekBar) b.findViewById(R.id.lightBar)).setProgress(50);
        // Progress 50 must give three toggles within 40 checks of waitTick(10); the loop stops as
        // soon as three are seen.
        int toggles = 0;
        boolean on = torch();
        for (int i = 0; i < 40 && toggles < 3; i++) {
            waitTick(10);
            // The left operand is evaluated first, so the old state is compared with the new one,
            // which then stays in on.
            toggles += on != (on = torch()) ? 1 : 0;
        }
        assertEquals(3, toggles);
        assertTrue(until(this::torch));
        b.findViewById(R.id.id_star).performClick();
        // Star turns the torch off at once, and it must stay off for the whole polling window.
        assertFalse(torch());
        assertFalse(until(this::torch));
        b.findViewById(R.id.id_star).performClick();
        assertTrue(until(this::torch));
        waitTick(100);
        // Without the background switch the colour keeps this fixed value.
        assertEquals(0xff83cdff, color());
        getInstrumentation().callActivityOnPause(b);
        assertFalse(torch());
    }

    /** Job 13: music, menu item 2 plays 电音部落, back finishes, pause stops music. */
    @Test
    public void musicMenuSwitchesTrackAndStopsOnBackAndPause() {
        open(R.id.id_music);
        // After idleFor(100) the captured player must hold music11 and be playing.
        idleFor(100);
        assertEquals(music("music11"), shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());
        assertEquals(VISIBLE, vis(R.id.id_music));
        b.findViewById(R.id.id_music).performClick();
        // Item 2 must switch the title and the data source to music9, on a player that is playing.
        pick(2);
        idleFor(100);
        assertEquals("电音部落", text(b, R.id.id_title));
        assertEquals(music("music9"), shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());
        b.findViewById(R.id.id_back).performClick();
        assertTrue(b.isFinishing());
        getInstrumentation().callActivityOnPause(b);
        // END is the shadow state after release, so pausing must release the player, not only
        // pause it.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }
}

package com.drarovia.phoneled_sl;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.drarovia.phoneled_sl.Activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/** What the tests share: starting the app, running the main looper, reading dialogs and toasts. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Starts the app as the launcher does and lets the first tab settle. */
    public static MainActivity startApp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Taps a bottom navigation tab (R.id.id_home, id_board, id_ball). */
    public static void tab(MainActivity activity, int itemId) {
        activity.findViewById(R.id.navigation).findViewById(itemId).performClick();
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs what the main looper has due within ms from now, HandlerUtil's delays included. */
    public static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Lets a java.util.Timer tick reach the main looper. */
    public static void waitTick(long ms) throws InterruptedException {
        Thread.sleep(ms);
        idle();
    }

    public static AlertDialog latestAlert() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Picks item i of the latest list dialog (list menu, colour picker). */
    public static void pick(int i) {
        shadowOf(latestAlert()).clickOnItem(i);
        idle();
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The Intent that the app started last, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Builds the screen that the Intent names, as Android would start it. */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** A music track as MediaUtils plays it here: its host pointed at this machine by media.host. */
    public static DataSource music(String name) {
        return DataSource.toDataSource("http://127.0.0.1:9000/openvideo/" + name + ".mp3");
    }

    /** Lets ShadowMediaPlayer open these tracks (5 s long, prepared after 100 ms). */
    public static void registerMusic(String... names) {
        for (String name : names) {
            ShadowMediaPlayer.addMediaInfo(music(name), new ShadowMediaPlayer.MediaInfo(5000, 100));
        }
    }
}

package com.drarovia.phoneled_sl.Utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;

/**
 * One shared MediaPlayer for background music from a URL.
 */
public class MediaUtils {
    private static MediaPlayer sPlayer;

    /** Stops what played before and plays url once it is prepared. */
    public static void startURL(Context context, String url) {
        stop();
        sPlayer = new MediaPlayer();
        sPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        try {
            sPlayer.setDataSource(withHost(url));
            sPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            Log.e("MediaUtils", "setDataSource " + url, e);
            stop();
        }
    }

    public static void pause() {
        if (sPlayer != null) {
            sPlayer.pause();
        }
    }

    /** Resumes playback. */
    public static void start() {
        if (sPlayer != null) {
            sPlayer.start();
        }
    }

    /** release() also stops; a plain stop() would throw while still preparing. */
    public static void stop() {
        if (sPlayer != null) {
            sPlayer.release();
            sPlayer = null;
        }
    }

    /** Replaces the url's host by the system property "media.host" when set, keeping the port. */
    private static String withHost(String url) {
        String host = System.getProperty("media.host");
        if (TextUtils.isEmpty(host)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        return uri.buildUpon().encodedAuthority(uri.getPort() == -1 ? host : host + ":" + uri.getPort()).build().toString();
    }
}

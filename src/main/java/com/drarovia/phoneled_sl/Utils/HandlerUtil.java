/*
 * Each call to start creates its own Handler on the main looper, so the callback runs on the UI
 * thread whichever thread calls start, and the boolean passed to result is always true.
 */
package com.drarovia.phoneled_sl.Utils;

import android.os.Handler;
import android.os.Looper;

public class HandlerUtil {

    /** Calls result(true) on the main thread after ms milliseconds. */
    public static void start(long ms, final OnTimeResult onTimeResult) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                onTimeResult.result(true);
            }
        }, ms);
    }

    public interface OnTimeResult {
        void result(boolean b);
    }
}

/*
 * Stand-in for the app's ad service (com.drarovia.phoneled_sl.AD), whose ad network no registry serves:
 * no ad is shown and the caller is told at once that the ad has finished.
 */
package com.drarovia.phoneled_sl.AD;

import android.app.Activity;

public class ADSDK {
    /** When true, callers show no ads. */
    public static boolean isCheck = false;
    public static String nowCheckVersion = "";

    private static final ADSDK INSTANCE = new ADSDK();

    public interface OnADFinishListener {
        void result(boolean b);
    }

    public static ADSDK getInstance() {
        return INSTANCE;
    }

    public void showAD(Activity activity, boolean b, OnADFinishListener listener) {
        listener.result(true);
    }
}

/*
 * Small helpers: the app's install age in whole days, and random UUID strings used as ids.
 */
package com.drarovia.phoneled_sl.Utils;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class TimeUtils {

    /** Whole days since the app was first installed. */
    public static long getAPKTime(Context context) {
        try {
            long first = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
            // toDays truncates, so 47 hours since install gives 1; a failed package lookup gives
            // 0.
            return TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - first);
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** A new unique id. */
    public static String createID() {
        return UUID.randomUUID().toString();
    }
}

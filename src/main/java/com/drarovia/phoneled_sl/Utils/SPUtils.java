package com.drarovia.phoneled_sl.Utils;

import android.graphics.Bitmap;

public class SPUtils {
    /** The drawing handed to WordActivity. */
    public static Bitmap resultBitmap;
}

/*
 * Converts bitmaps to and from Base64 text, the form in which drawings are kept in a TEXT column.
 * Encoding goes through lossy JPEG, so a round trip gives a similar but not identical bitmap and
 * drops any alpha.
 */
package com.drarovia.phoneled_sl.Utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class ImgUtils {

    /** JPEG at the given quality, as Base64 text. */
    public static String bitmapToString(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    public static Bitmap stringToBitmap(String text) {
        byte[] bytes = Base64.decode(text, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}

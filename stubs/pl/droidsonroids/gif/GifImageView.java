/*
 * Stand-in for android-gif-drawable (pl.droidsonroids.gif), whose native GIF decoder cannot load on the JVM
 * the tests run on: a plain ImageView, which shows a .gif resource by itself.
 */
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/* Stand-in for the YY clock view SDK (com.youyi.yyclockviewsdklibrary), which no registry serves: the time as text. */
package com.youyi.yyclockviewsdklibrary;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.TextView;

public class LedTextView extends TextView {

    public LedTextView(Context context) {
        this(context, null);
    }

    public LedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new SecondTicker(this, new Runnable() {
            @Override
            public void run() {
                setText(DateFormat.format("HH:mm:ss", System.currentTimeMillis()));
            }
        });
    }
}

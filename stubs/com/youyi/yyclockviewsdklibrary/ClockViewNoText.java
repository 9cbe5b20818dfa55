/* Stand-in for the YY clock view SDK (com.youyi.yyclockviewsdklibrary), which no registry serves. */
package com.youyi.yyclockviewsdklibrary;

import android.content.Context;
import android.util.AttributeSet;

/** ClockView without the numbers. */
public class ClockViewNoText extends ClockView {

    public ClockViewNoText(Context context) {
        this(context, null);
    }

    public ClockViewNoText(Context context, AttributeSet attrs) {
        super(context, attrs, false);
    }
}

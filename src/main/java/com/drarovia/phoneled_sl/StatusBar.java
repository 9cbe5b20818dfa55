package com.drarovia.phoneled_sl;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;

/**
 * Small helper for the status bar of one activity.
 */
public class StatusBar {
    private final Activity mActivity;

    public StatusBar(Activity activity) {
        mActivity = activity;
    }

    /** Sets the status bar colour from a colour resource. */
    public void setColor(int colorRes) {
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        mActivity.getWindow().setStatusBarColor(ContextCompat.getColor(mActivity, colorRes));
    }

    /** Full screen: the status bar is hidden. */
    public void hide() {
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** Dark status bar text on true, light text on false; other UI flags are kept. */
    public void setTextColor(boolean dark) {
        View decor = mActivity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}

/* Part of the stand-in for the YY clock view SDK (com.youyi.yyclockviewsdklibrary), which no registry serves. */
package com.youyi.yyclockviewsdklibrary;

import android.view.View;

/** Runs action at once and then every second while view is attached to a window. */
final class SecondTicker implements Runnable, View.OnAttachStateChangeListener {
    private final View view;
    private final Runnable action;

    SecondTicker(View view, Runnable action) {
        this.view = view;
        this.action = action;
        view.addOnAttachStateChangeListener(this);
    }

    @Override
    public void run() {
        action.run();
        view.postDelayed(this, 1000);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        run();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        v.removeCallbacks(this);
    }
}

/*
 * Stand-in for the YY marquee SDK (com.youyi.marqueeviewsdklibrary), which no registry serves: a FrameLayout
 * that moves its children across itself with translations, wrapping round at the edges.
 */
package com.youyi.marqueeviewsdklibrary.Core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class SuperMarqueeView extends FrameLayout {
    private static final int STEP_MS = 16;

    public enum DirectEnum { Left, Right, Up, Down }

    private DirectEnum direct = DirectEnum.Left;
    /** Pixels per second; 0 keeps the children still. */
    private int speed;
    /** Scrolling is on from the start and runs while attached to a window. */
    private boolean scrolling = true;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            boolean horizontal = direct == DirectEnum.Left || direct == DirectEnum.Right;
            float move = (direct == DirectEnum.Left || direct == DirectEnum.Up ? -speed : speed) * STEP_MS / 1000f;
            float room = horizontal ? getWidth() : getHeight();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                float start = horizontal ? child.getLeft() : child.getTop();
                float size = horizontal ? child.getWidth() : child.getHeight();
                float t = (horizontal ? child.getTranslationX() : child.getTranslationY()) + move;
                if (start + t + size < 0) {
                    // Left through the start edge: come back in at the end edge.
                    t = room - start;
                } else if (start + t > room) {
                    t = -start - size;
                }
                if (horizontal) {
                    child.setTranslationX(t);
                } else {
                    child.setTranslationY(t);
                }
            }
            postDelayed(this, STEP_MS);
        }
    };

    public SuperMarqueeView(Context context) {
        super(context);
    }

    public SuperMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The text keeps its whole width, even where it is wider than this view. */
    @Override
    protected void measureChildWithMargins(View child, int widthSpec, int widthUsed, int heightSpec, int heightUsed) {
        super.measureChildWithMargins(child, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0,
                heightSpec, heightUsed);
    }

    /** Changes the direction; the children go back to their laid-out places first. */
    public void setDirect(DirectEnum direct) {
        this.direct = direct;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationX(0);
            getChildAt(i).setTranslationY(0);
        }
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void startScroll() {
        scrolling = true;
        removeCallbacks(step);
        postDelayed(step, STEP_MS);
    }

    public void stopScroll() {
        scrolling = false;
        removeCallbacks(step);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (scrolling) {
            startScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(step);
        super.onDetachedFromWindow();
    }
}

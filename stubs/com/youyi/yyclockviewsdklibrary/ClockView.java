/*
 * Stand-in for the YY clock view SDK (com.youyi.yyclockviewsdklibrary), which no registry serves: a round
 * clock face with numbers and hands at the current time, drawn on a Canvas.
 */
package com.youyi.yyclockviewsdklibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Calendar;

public class ClockView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final boolean numbers;

    public ClockView(Context context) {
        this(context, null);
    }

    public ClockView(Context context, AttributeSet attrs) {
        this(context, attrs, true);
    }

    /** For ClockViewNoText: numbers false leaves out the numbers 1..12. */
    ClockView(Context context, AttributeSet attrs, boolean numbers) {
        super(context, attrs);
        this.numbers = numbers;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStrokeCap(Paint.Cap.ROUND);
        new SecondTicker(this, new Runnable() {
            @Override
            public void run() {
                invalidate();
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(cx, cy) * 0.9f;
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(r / 30);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(r / 6);
        for (int i = 1; i <= 12; i++) {
            float x = (float) Math.sin(Math.PI * i / 6);
            float y = (float) -Math.cos(Math.PI * i / 6);
            canvas.drawLine(cx + x * r * 0.88f, cy + y * r * 0.88f, cx + x * r, cy + y * r, paint);
            if (numbers) {
                canvas.drawText(String.valueOf(i), cx + x * r * 0.72f, cy + y * r * 0.72f + r / 18, paint);
            }
        }
        Calendar now = Calendar.getInstance();
        int hour = now.get(Calendar.HOUR);
        int minute = now.get(Calendar.MINUTE);
        int second = now.get(Calendar.SECOND);
        drawHand(canvas, cx, cy, (hour + minute / 60f) * 30, r * 0.5f, r / 15);
        drawHand(canvas, cx, cy, (minute + second / 60f) * 6, r * 0.7f, r / 25);
        paint.setColor(Color.RED);
        drawHand(canvas, cx, cy, second * 6, r * 0.85f, r / 60);
    }

    /** A line from the centre; degrees run clockwise from 12 o'clock. */
    private void drawHand(Canvas canvas, float cx, float cy, float degrees, float length, float width) {
        double angle = Math.toRadians(degrees);
        paint.setStrokeWidth(width);
        canvas.drawLine(cx, cy, cx + (float) Math.sin(angle) * length, cy - (float) Math.cos(angle) * length, paint);
    }
}

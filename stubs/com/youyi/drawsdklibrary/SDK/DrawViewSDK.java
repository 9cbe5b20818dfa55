/*
 * Stand-in for the YY drawing SDK (com.youyi.drawsdklibrary), which no registry serves: an AlertDialog with a
 * finger-drawing View that paints white strokes on a black Bitmap.
 */
package com.youyi.drawsdklibrary.SDK;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

public class DrawViewSDK {
    private static final DrawViewSDK INSTANCE = new DrawViewSDK();

    public interface OnBitmapListener {
        void result(boolean success, Bitmap bitmap);
    }

    public static DrawViewSDK getInstance() {
        return INSTANCE;
    }

    /** "完成" reports a copy of the drawing, "取消" reports false and null. */
    public void startDraw(Context context, final OnBitmapListener listener) {
        final DrawView drawView = new DrawView(context);
        new AlertDialog.Builder(context)
                .setView(drawView)
                .setPositiveButton("完成", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.result(true, drawView.copyBitmap());
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.result(false, null);
                    }
                })
                .show();
    }

    private static class DrawView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private Bitmap bitmap;
        private Canvas canvas;

        DrawView(Context context) {
            super(context);
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeWidth(8 * getResources().getDisplayMetrics().density);
        }

        /** Made on first use, the size of the view, or 600x600 while it has not been laid out. */
        private Bitmap drawing() {
            if (bitmap == null) {
                bitmap = Bitmap.createBitmap(getWidth() > 0 ? getWidth() : 600, getHeight() > 0 ? getHeight() : 600,
                        Bitmap.Config.ARGB_8888);
                canvas = new Canvas(bitmap);
                canvas.drawColor(Color.BLACK);
            }
            return bitmap;
        }

        Bitmap copyBitmap() {
            return drawing().copy(Bitmap.Config.ARGB_8888, false);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            drawing();
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                path.reset();
                path.moveTo(event.getX(), event.getY());
            } else {
                path.lineTo(event.getX(), event.getY());
            }
            canvas.drawPath(path, paint);
            invalidate();
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawBitmap(drawing(), 0, 0, null);
        }
    }
}

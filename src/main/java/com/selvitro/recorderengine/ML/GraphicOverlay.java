/*
 * Draws a set of Seg2Graphic bitmaps over a preview. clear, add and setCameraInfo each take lock
 * to change the shared state, then request a redraw with postInvalidate, which can be called off
 * the UI thread. onDraw holds the same lock while it walks the set, so the set cannot change in
 * the middle of a draw.
 */
package com.selvitro.recorderengine.ML;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

public class GraphicOverlay extends View {


    public final Object lock = new Object();

    /**
     * Because this is a HashSet, adding the same graphic object twice keeps one copy, and the draw
     * order is unspecified.
     */
    public final Set<Seg2Graphic> graphics = new HashSet<>();

    public int previewWidth;

    public int previewHeight;

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void clear() {
        synchronized (lock) {
            graphics.clear();
        }
        postInvalidate();
    }

    public final void add(Seg2Graphic graphic) {
        synchronized (lock) {
            graphics.add(graphic);
        }

        postInvalidate();
    }

    public final void setCameraInfo(int previewWidth, int previewHeight) {
        synchronized (lock) {
            this.previewWidth = previewWidth;
            this.previewHeight = previewHeight;
        }
        postInvalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        synchronized (lock) {
            if ((previewWidth != 0) && (previewHeight != 0)) {
                float widthScaleFactor = (float) canvas.getWidth() / (float) previewWidth;
                float heightScaleFactor = (float) canvas.getHeight() / (float) previewHeight;
            }

            for (Seg2Graphic graphic : graphics) {
                Paint paint = new Paint();
                // Each bitmap is drawn unscaled at the canvas's top-left corner.
                canvas.drawBitmap(graphic.bitmap, 0.0f, 0.0f, paint);
            }
        }
    }
}

/*
 * Lets the user draw freehand strokes on an overlay. A touch-down starts a new subpath, each move
 * extends it with a straight segment, and every change redraws the whole path with the given
 * paint.
 */
package com.selvitro.recorderengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

/** Brush overlay: draws the finger's strokes as one path with the given paint. */
public class DoodleView extends View {
    /**
     * paint and path are set from outside and must be non-null before the first draw or touch.
     */
    public Paint paint;
    public Path path;

    public DoodleView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                path.moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(event.getX(), event.getY());
                break;
            // Up, cancel and other actions change nothing and return false, so no redraw follows.
            default:
                return false;
        }
        invalidate();
        return true;
    }
}

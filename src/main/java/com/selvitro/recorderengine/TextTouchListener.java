/*
 * Lets the user drag and rotate a floating TextView overlay. Each event goes to scaleDetector
 * first. One finger then moves the window by rewriting textParams and calling updateViewLayout. A
 * second finger switches to rotating the view by the change in angle between the first two
 * pointers.
 */
package com.selvitro.recorderengine;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

public final class TextTouchListener implements View.OnTouchListener {
    /**
     * Window position when the gesture began; each move adds its offset to this, not to the
     * current position.
     */
    public int initialX;
    public int initialY;
    public float initialRotation = 0.0f;
    /**
     * Stays true until the next ACTION_DOWN, so going back to one finger does not resume dragging.
     */
    public boolean isMultiTouch = false;
    /**
     * Raw touch point at ACTION_DOWN; it is not updated during moves, so every move is measured
     * from where the gesture started.
     */
    public int lastX;
    public int lastY;
    public final ScreenRecordService service;
    public final ScaleGestureDetector scaleDetector;
    public final WindowManager.LayoutParams textParams;
    public final TextView textView;

    public TextTouchListener(ScreenRecordService service, ScaleGestureDetector scaleGestureDetector, WindowManager.LayoutParams layoutParams, TextView textView) {
        this.service = service;
        this.scaleDetector = scaleGestureDetector;
        this.textParams = layoutParams;
        this.textView = textView;
    }

    /**
     * Angle in degrees of the line from pointer 0 to pointer 1; pointers at (0,0) and (100,100)
     * give atan2(100, 100) = 45, and with fewer than two pointers the result is 0.
     */
    public static float getRotation(MotionEvent event) {
        if (event.getPointerCount() < 2) {
            return 0.0f;
        }
        return (float) Math.toDegrees(Math.atan2((double) (event.getY(1) - event.getY(0)), (double) (event.getX(1) - event.getX(0))));
    }

    public final boolean onTouch(View v, MotionEvent event) {
        try {
            this.scaleDetector.onTouchEvent(event);
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    this.isMultiTouch = false;
                    this.lastX = (int) event.getRawX();
                    this.lastY = (int) event.getRawY();
                    this.initialX = this.textParams.x;
                    this.initialY = this.textParams.y;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (event.getPointerCount() == 1 && !this.isMultiTouch) {
                        WindowManager.LayoutParams layoutParams = this.textParams;
                        layoutParams.x = this.initialX + (((int) event.getRawX()) - this.lastX);
                        layoutParams.y = this.initialY + (((int) event.getRawY()) - this.lastY);
                        this.service.windowManager.updateViewLayout(this.textView, layoutParams);
                    } else if (event.getPointerCount() >= 2) {
                        float currentRotation = getRotation(event);
                        // Adds only the change since the previous event, so the rotation builds up
                        // across moves, starting from the view's current angle.
                        this.textView.setRotation(this.textView.getRotation() + (currentRotation - this.initialRotation));
                        this.initialRotation = currentRotation;
                    }
                    return true;
                case MotionEvent.ACTION_POINTER_DOWN:
                    this.isMultiTouch = true;
                    this.initialRotation = getRotation(event);
                    return true;
                default:
                    // Up and cancel events are not consumed.
                    return false;
            }
        } catch (Exception e) {
            ScreenRecordService.AppendLogError("onTouch: " + e.toString());
            return false;
        }
    }
}

/*
 * Handles touches on the floating overlay. Every event goes first to the tap and pinch detectors;
 * then this listener drags the window with one finger or rotates the container view with two. A
 * first finger down shows the close button and restarts a 3-second hide timer on the main looper.
 * It also records the window position and the raw touch point, so each move can place the window
 * at an offset from those values. A second finger switches on rotation mode, which stays on until
 * only one finger is left; that finger then drags on from where it is.
 */
package com.selvitro.recorderengine;

import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;


public final class AnimationTouchListener implements View.OnTouchListener {
    public final Handler hideHandler;
    public final Runnable hideRunnable;
    /**
     * Set when exactly two pointers are down. While it is true and two pointers remain, move
     * events rotate the view instead of dragging it.
     */
    public boolean isMultiTouch;
    /**
     * Angle in degrees of the line from pointer 0 to pointer 1 at the last processed event. It is
     * updated on every move, so rotation builds up in small steps.
     */
    public float initialRotation;
    public float initialX;
    public float initialY;
    public float initialTouchX;
    public float initialTouchY;
    public final ScreenRecordService service;
    public final ImageView closeButton;
    public final GestureDetector gestureDetector;
    public final ScaleGestureDetector scaleDetector;
    public final WindowManager.LayoutParams params;
    public final FrameLayout view;

    public AnimationTouchListener(ScreenRecordService service, ImageView imageView, GestureDetector gestureDetector, ScaleGestureDetector scaleGestureDetector, WindowManager.LayoutParams layoutParams, FrameLayout frameLayout) {
        this.service = service;
        this.closeButton = imageView;
        this.gestureDetector = gestureDetector;
        this.scaleDetector = scaleGestureDetector;
        this.params = layoutParams;
        this.view = frameLayout;
        this.initialRotation = 0.0f;
        this.isMultiTouch = false;
        this.hideHandler = new Handler(Looper.getMainLooper());
        this.hideRunnable = new HideViewRunnable(imageView);
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Both detectors see every event before the switch, including the ones this listener
        // returns false for.
        this.gestureDetector.onTouchEvent(event);
        this.scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            // Action 0 is ACTION_DOWN, the first finger touching.
            case MotionEvent.ACTION_DOWN:
                // Show the close button and hide it again after 3 seconds without touches
                this.closeButton.setVisibility(View.VISIBLE);
                // Removing the pending runnable first means each new touch restarts the countdown
                // instead of queuing another hide.
                this.hideHandler.removeCallbacks(this.hideRunnable);
                this.hideHandler.postDelayed(this.hideRunnable, 3000L);
                this.isMultiTouch = false;
                this.initialX = this.params.x;
                this.initialY = this.params.y;
                this.initialTouchX = event.getRawX();
                this.initialTouchY = event.getRawY();
                return true;
            // Action 2 is ACTION_MOVE.
            case MotionEvent.ACTION_MOVE:
                if (this.isMultiTouch && event.getPointerCount() == 2) {
                    // atan2 of the pointer difference gives an angle from -180 to 180 degrees. For
                    // example, pointers at (0,0) and (100,100) give 45.
                    float newAngle = (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
                    float deltaAngle = newAngle - this.initialRotation;
                    this.view.setRotation(this.view.getRotation() + deltaAngle);
                    this.initialRotation = newAngle;
                    return true;
                }
                // After a rotation, the finger left down becomes the new drag anchor.
                if (this.isMultiTouch) {
                    this.isMultiTouch = false;
                    this.initialX = this.params.x;
                    this.initialY = this.params.y;
                    this.initialTouchX = event.getRawX();
                    this.initialTouchY = event.getRawY();
                }
                // The offset is measured in raw screen coordinates from the down point, so moving
                // the window under the finger does not change it. Example: window x 100, finger
                // down at raw 500 and now at 530, so x becomes 130.
                this.params.x = (int) (event.getRawX() - this.initialTouchX + this.initialX);
                this.params.y = (int) (event.getRawY() - this.initialTouchY + this.initialY);
                this.service.windowManager.updateViewLayout(this.view, this.params);
                return true;
            // Action 5 is ACTION_POINTER_DOWN. Only exactly two pointers start rotation; any other
            // count is consumed with no change.
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    this.isMultiTouch = true;
                    this.initialRotation = (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
                    return true;
                }
                return true;
            // Other actions, such as up and cancel, return false.
            default:
                return false;
        }
    }
}

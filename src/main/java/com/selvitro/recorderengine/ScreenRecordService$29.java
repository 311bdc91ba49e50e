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

import androidx.core.app.ActivityCompat$$ExternalSyntheticLambda0;

public final class ScreenRecordService$29 implements View.OnTouchListener {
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
    public final ScreenRecordService this$0;
    public final ImageView val$closeButton;
    public final GestureDetector val$gestureDetector;
    public final ScaleGestureDetector val$scaleDetector;
    public final WindowManager.LayoutParams val$params;
    public final FrameLayout val$view;

    public ScreenRecordService$29(ScreenRecordService this$0, ImageView imageView, GestureDetector gestureDetector, ScaleGestureDetector scaleGestureDetector, WindowManager.LayoutParams layoutParams, FrameLayout frameLayout) {
        this.this$0 = this$0;
        this.val$closeButton = imageView;
        this.val$gestureDetector = gestureDetector;
        this.val$scaleDetector = scaleGestureDetector;
        this.val$params = layoutParams;
        this.val$view = frameLayout;
        this.initialRotation = 0.0f;
        this.isMultiTouch = false;
        this.hideHandler = new Handler(Looper.getMainLooper());
        this.hideRunnable = new ActivityCompat$$ExternalSyntheticLambda0(20, imageView);
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Both detectors see every event before the switch, including the ones this listener
        // returns false for.
        this.val$gestureDetector.onTouchEvent(event);
        this.val$scaleDetector.onTouchEvent(event);
        int actionMasked = event.getActionMasked();
        switch (actionMasked) {
            // Action 0 is ACTION_DOWN, the first finger touching.
            case 0:
                // Show the close button and hide it again after 3 seconds without touches
                this.val$closeButton.setVisibility(0);
                // Removing the pending runnable first means each new touch restarts the countdown
                // instead of queuing another hide.
                this.hideHandler.removeCallbacks(this.hideRunnable);
                this.hideHandler.postDelayed(this.hideRunnable, 3000L);
                this.isMultiTouch = false;
                this.initialX = this.val$params.x;
                this.initialY = this.val$params.y;
                this.initialTouchX = event.getRawX();
                this.initialTouchY = event.getRawY();
                return true;
            // Action 2 is ACTION_MOVE.
            case 2:
                if (this.isMultiTouch && event.getPointerCount() == 2) {
                    // atan2 of the pointer difference gives an angle from -180 to 180 degrees. For
                    // example, pointers at (0,0) and (100,100) give 45.
                    float newAngle = (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
                    float deltaAngle = newAngle - this.initialRotation;
                    this.val$view.setRotation(this.val$view.getRotation() + deltaAngle);
                    this.initialRotation = newAngle;
                    return true;
                }
                // After a rotation, the finger left down becomes the new drag anchor.
                if (this.isMultiTouch) {
                    this.isMultiTouch = false;
                    this.initialX = this.val$params.x;
                    this.initialY = this.val$params.y;
                    this.initialTouchX = event.getRawX();
                    this.initialTouchY = event.getRawY();
                }
                // The offset is measured in raw screen coordinates from the down point, so moving
                // the window under the finger does not change it. Example: window x 100, finger
                // down at raw 500 and now at 530, so x becomes 130.
                this.val$params.x = (int) (event.getRawX() - this.initialTouchX + this.initialX);
                this.val$params.y = (int) (event.getRawY() - this.initialTouchY + this.initialY);
                this.this$0.windowManager.updateViewLayout(this.val$view, this.val$params);
                return true;
            // Action 5 is ACTION_POINTER_DOWN. Only exactly two pointers start rotation; any other
            // count is consumed with no change.
            case 5:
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

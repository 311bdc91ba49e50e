/*
 * Extends RecyclerView by running every touch event through a ScaleGestureDetector before normal
 * dispatch. Pinch callbacks are passed on to an OnScaleGestureListener set from outside, and
 * mIsScaling records whether a pinch is in progress. A pinch only begins and ends while that
 * listener is set. When a pinch ends, the optional OnScaleEndListener is called after the gesture
 * listener. While the item animator is running, normal RecyclerView dispatch is skipped and only
 * the detector sees touches.
 */
package com.selvitro.dualcamscreenrecorder.zoomablerecycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.recyclerview.widget.RecyclerView;

/**
 * ZoomingRecyclerView is a custom RecyclerView that supports zooming using pinch-to-zoom gestures.
 */
public class ZoomingRecyclerView extends RecyclerView {

    /**
     * Interface definition for a callback to be invoked when a scale gesture has ended.
     */
    public interface OnScaleEndListener {
        /**
         * Called when the scale gesture has ended.
         */
        void onScaleEndListener();
    }

    public final ScaleGestureDetector scaleGestureDetector;
    public OnScaleEndListener onScaleEndListener;
    public ScaleGestureDetector.OnScaleGestureListener onScaleGestureListener;
    /**
     * Set to true only when a pinch begins with a gesture listener present that accepts it, so it
     * stays false while no listener is set.
     */
    public boolean mIsScaling = false;

    /**
     * Constructs a new ZoomingRecyclerView.
     *
     * @param context the context of the view.
     * @param attrs   the attributes of the XML tag that is inflating the view.
     */
    public ZoomingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.scaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Returning false tells the detector the event was not handled, so it keeps adding
                // up the span change until a later call returns true.
                return onScaleGestureListener != null && onScaleGestureListener.onScale(detector);
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                if (onScaleGestureListener != null) {
                    mIsScaling = true;
                    // A declined pinch never starts, so no onScaleEnd would clear the flag.
                    mIsScaling = onScaleGestureListener.onScaleBegin(detector);
                    return mIsScaling;
                }
                // Returning false stops the detector from starting the gesture, so no onScale or
                // onScaleEnd calls follow.
                return false;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                if (onScaleGestureListener != null) {
                    // The flag is cleared before the callbacks run, so both listeners see the
                    // pinch as already finished.
                    mIsScaling = false;
                    onScaleGestureListener.onScaleEnd(detector);
                    if (onScaleEndListener != null) {
                        onScaleEndListener.onScaleEndListener();
                    }
                }
            }
        });
        // Turns off double-tap-and-drag zooming, so only a two-finger pinch starts a scale.
        scaleGestureDetector.setQuickScaleEnabled(false);
    }

    /**
     * Sets the OnScaleEndListener to be invoked when a scale gesture has ended.
     *
     * @param onScaleEndListener the listener to be invoked when a scale gesture has ended.
     */
    public void setOnScaleEndListener(OnScaleEndListener onScaleEndListener) {
        this.onScaleEndListener = onScaleEndListener;
    }

    /**
     * Sets the OnScaleGestureListener to be invoked when a scale gesture is detected.
     *
     * @param onScaleGestureListener the listener to be invoked when a scale gesture is detected.
     */
    public void setOnScaleGestureListener(ScaleGestureDetector.OnScaleGestureListener onScaleGestureListener) {
        this.onScaleGestureListener = onScaleGestureListener;
    }

    /**
     * Overrides dispatchTouchEvent to feed touch events to the scale detector and to skip normal
     * dispatching while an item animator is running.
     *
     * @param ev the motion event.
     * @return boolean true if the event was handled, false otherwise.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        if (scaleGestureDetector == null) {
            return true;
        }
        ItemAnimator itemAnimator = getItemAnimator();
        // The detector is fed before the animator check, so it gets the whole pointer sequence
        // even when normal dispatch is skipped.
        boolean scaleRes = scaleGestureDetector.onTouchEvent(ev);
        // While an item animation is running, only the scale detector handles the event.
        if (itemAnimator != null && itemAnimator.isRunning()) {
            return scaleRes;
        }
        // The non-short-circuit | makes sure super always runs. The result is true if either
        // RecyclerView or the detector handled the event.
        return super.dispatchTouchEvent(ev) | scaleRes;

    }

    @Override
    public void setItemAnimator(ItemAnimator animator) {
        super.setItemAnimator(animator);
    }
}

/*
 * Resizes a floating overlay window with a two-finger pinch and keeps an inner view the same size
 * as the window. onScaleBegin stores the starting finger span and the window's width and height in
 * arrays passed in by the enclosing code. Each onScale call then multiplies that stored size by
 * the ratio of the current span to the starting span. The size therefore follows the whole pinch
 * from its start and does not compound from one event to the next.
 */
package com.selvitro.recorderengine;

import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

public final class AnimationScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final ScreenRecordService service;
    /**
     * One-element array: onScaleBegin writes the starting span into it and every onScale reads it
     * back.
     */
    public final float[] initialSpan;
    /**
     * Index 0 holds the window width and index 1 the height, both taken when the gesture began.
     */
    public final int[] initialSize;
    public final WindowManager.LayoutParams params;
    public final FrameLayout view;
    public final View lottieView;

    public AnimationScaleListener(ScreenRecordService service, float[] initialSpan, int[] initialSize, WindowManager.LayoutParams layoutParams, FrameLayout frameLayout, View view) {
        this.service = service;
        this.initialSpan = initialSpan;
        this.initialSize = initialSize;
        this.params = layoutParams;
        this.view = frameLayout;
        this.lottieView = view;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        // The snapshot has to be taken here for onScale's ratio to be correct. Returning true
        // tells the detector to go on with the gesture.
        this.initialSpan[0] = detector.getCurrentSpan();
        this.initialSize[0] = this.params.width;
        this.initialSize[1] = this.params.height;
        return true;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        // Example: the span starts at 200 px and is now 300 px, so scale is 1.5 and a 400 by 400
        // window becomes 600 by 600.
        float scale = detector.getCurrentSpan() / this.initialSpan[0];
        // Never shrink the overlay below 100 px in either direction
        int newWidth = Math.max(100, (int) (this.initialSize[0] * scale));
        int newHeight = Math.max(100, (int) (this.initialSize[1] * scale));
        this.params.width = newWidth;
        this.params.height = newHeight;
        // Changing the fields alone does not resize a window that is already attached. The params
        // have to be pushed through the service's window manager.
        this.service.windowManager.updateViewLayout(this.view, this.params);
        // The inner view gets the same dimensions so that its content fills the resized window.
        ViewGroup.LayoutParams lpLottie = this.lottieView.getLayoutParams();
        lpLottie.width = newWidth;
        lpLottie.height = newHeight;
        this.lottieView.setLayoutParams(lpLottie);
        return true;
    }
}

/*
 * Returns the floating overlay to its default look on a double tap. It clears any scale and
 * rotation set on the container view. It then makes both the window and the inner view a square of
 * 400 dp converted to pixels. This undoes the changes that the pinch and rotate handlers make to
 * the same layout params and view.
 */
package com.selvitro.recorderengine;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

public final class AnimationDoubleTapListener extends GestureDetector.SimpleOnGestureListener {
    public final ScreenRecordService service;
    public final FrameLayout view;
    public final WindowManager.LayoutParams params;
    public final View lottieView;

    public AnimationDoubleTapListener(ScreenRecordService service, FrameLayout frameLayout, WindowManager.LayoutParams layoutParams, View view) {
        this.service = service;
        this.view = frameLayout;
        this.params = layoutParams;
        this.lottieView = view;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent event) {
        this.view.setScaleX(1.0f);
        this.view.setScaleY(1.0f);
        this.view.setRotation(0.0f);
        // Converting from dp keeps the default square the same physical size on screens with
        // different densities.
        int defaultSize = ScreenRecordService.dpToPx(400);
        this.params.width = defaultSize;
        this.params.height = defaultSize;
        // The window manager has to apply the new params before the window shows the default size.
        // The inner view is then matched to it.
        this.service.windowManager.updateViewLayout(this.view, this.params);
        ViewGroup.LayoutParams lpLottie = this.lottieView.getLayoutParams();
        lpLottie.width = defaultSize;
        lpLottie.height = defaultSize;
        this.lottieView.setLayoutParams(lpLottie);
        return true;
    }
}

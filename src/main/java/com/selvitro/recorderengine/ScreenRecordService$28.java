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

public final class ScreenRecordService$28 extends GestureDetector.SimpleOnGestureListener {
    public final ScreenRecordService this$0;
    public final FrameLayout val$view;
    public final WindowManager.LayoutParams val$params;
    public final View val$lottieView;

    public ScreenRecordService$28(ScreenRecordService this$0, FrameLayout frameLayout, WindowManager.LayoutParams layoutParams, View view) {
        this.this$0 = this$0;
        this.val$view = frameLayout;
        this.val$params = layoutParams;
        this.val$lottieView = view;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent event) {
        this.val$view.setScaleX(1.0f);
        this.val$view.setScaleY(1.0f);
        this.val$view.setRotation(0.0f);
        // Converting from dp keeps the default square the same physical size on screens with
        // different densities.
        int defaultSize = ScreenRecordService.dpToPx(400);
        this.val$params.width = defaultSize;
        this.val$params.height = defaultSize;
        // The window manager has to apply the new params before the window shows the default size.
        // The inner view is then matched to it.
        this.this$0.windowManager.updateViewLayout(this.val$view, this.val$params);
        ViewGroup.LayoutParams lpLottie = this.val$lottieView.getLayoutParams();
        lpLottie.width = defaultSize;
        lpLottie.height = defaultSize;
        this.val$lottieView.setLayoutParams(lpLottie);
        return true;
    }
}

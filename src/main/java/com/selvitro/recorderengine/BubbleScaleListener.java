/*
 * Resizes one of the service's two floating preview windows as the user pinches, and classId picks
 * which: 0 uses params and rootView, and any other value uses paramsSecond and secondrootView. On
 * each scale event the listener multiplies the current width and height by the detector's factor
 * and clamps both into 200..2000 px. It then saves the new size to mSharedPreferences and pushes
 * the layout to the window manager. The service's layout params object is changed in place, so the
 * service sees the new size without any copy step.
 */
package com.selvitro.recorderengine;

import android.view.ScaleGestureDetector;
import android.view.WindowManager;

public final class BubbleScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    public final int classId;
    public final ScreenRecordService service;

    public BubbleScaleListener(ScreenRecordService service, int classId) {
        this.classId = classId;
        this.service = service;
    }

    public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        switch (this.classId) {
            case 0: {
                float scaleFactor = scaleGestureDetector.getScaleFactor();
                WindowManager.LayoutParams layoutParams = service.params;
                // The cast truncates. Width 500 at factor 1.05 gives 525, but 300 at 0.999 gives
                // 299.7, which becomes 299, so even a tiny shrink loses a pixel.
                layoutParams.width = (int) (((float) layoutParams.width) * scaleFactor);
                layoutParams.height = (int) (((float) layoutParams.height) * scaleFactor);
                // The clamp holds the size within 200..2000 px however many events arrive, so a
                // computed 2500 becomes 2000 and 150 becomes 200.
                layoutParams.width = Math.max(200, Math.min(layoutParams.width, 2000));
                layoutParams = service.params;
                layoutParams.height = Math.max(200, Math.min(layoutParams.height, 2000));
                layoutParams = service.params;
                int intValue = layoutParams.width;
                layoutParams = service.params;
                int intValue2 = layoutParams.height;
                // commit() writes synchronously, so the size is stored before the window layout is
                // updated.
                service.mSharedPreferences.edit().putInt("PreviewLocationHeightProjector", service.params.width).commit();
                service.mSharedPreferences.edit().putInt("PreviewLocationWidthProjector", service.params.height).commit();
                ((WindowManager) service.getSystemService("window")).updateViewLayout(service.rootView, service.params);
                // Returning true marks the event as handled, so the detector measures the next
                // factor from this new size rather than from the gesture's start.
                return true;
            }
            default: {
                float scaleFactor = scaleGestureDetector.getScaleFactor();
                WindowManager.LayoutParams layoutParams = service.paramsSecond;
                layoutParams.width = (int) (((float) layoutParams.width) * scaleFactor);
                layoutParams.height = (int) (((float) layoutParams.height) * scaleFactor);
                layoutParams.width = Math.max(200, Math.min(layoutParams.width, 2000));
                layoutParams = service.paramsSecond;
                layoutParams.height = Math.max(200, Math.min(layoutParams.height, 2000));
                service.mSharedPreferences.edit().putInt("PreviewSecondLocationWidthProjector", service.paramsSecond.width).commit();
                service.mSharedPreferences.edit().putInt("PreviewSecondLocationHeightProjector", service.paramsSecond.height).commit();
                ((WindowManager) service.getSystemService("window")).updateViewLayout(service.secondrootView, service.paramsSecond);
                return true;
            }
        }
    }
}

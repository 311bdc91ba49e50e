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

public final class ScreenRecordService$9 extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    public final int classId;
    public final ScreenRecordService service;

    public ScreenRecordService$9(ScreenRecordService finalScreenRecordService, int classId) {
        this.classId = classId;
        this.service = finalScreenRecordService;
    }

    public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        switch (this.classId) {
            case 0: {
                ScreenRecordService finalScreenRecordService = this.service;
                float scaleFactor = scaleGestureDetector.getScaleFactor();
                WindowManager.LayoutParams layoutParams = finalScreenRecordService.params;
                // The cast truncates. Width 500 at factor 1.05 gives 525, but 300 at 0.999 gives
                // 299.7, which becomes 299, so even a tiny shrink loses a pixel.
                layoutParams.width = (int) (((float) layoutParams.width) * scaleFactor);
                layoutParams.height = (int) (((float) layoutParams.height) * scaleFactor);
                // The clamp holds the size within 200..2000 px however many events arrive, so a
                // computed 2500 becomes 2000 and 150 becomes 200.
                layoutParams.width = Math.max(200, Math.min(layoutParams.width, 2000));
                layoutParams = finalScreenRecordService.params;
                layoutParams.height = Math.max(200, Math.min(layoutParams.height, 2000));
                layoutParams = finalScreenRecordService.params;
                int intValue = layoutParams.width;
                layoutParams = finalScreenRecordService.params;
                int intValue2 = layoutParams.height;
                // commit() writes synchronously, so the size is stored before the window layout is
                // updated.
                finalScreenRecordService.mSharedPreferences.edit().putInt("PreviewLocationHeightProjector", finalScreenRecordService.params.width).commit();
                finalScreenRecordService.mSharedPreferences.edit().putInt("PreviewLocationWidthProjector", finalScreenRecordService.params.height).commit();
                ((WindowManager) finalScreenRecordService.getSystemService("window")).updateViewLayout(finalScreenRecordService.rootView, finalScreenRecordService.params);
                // Returning true marks the event as handled, so the detector measures the next
                // factor from this new size rather than from the gesture's start.
                return true;
            }
            default: {
                ScreenRecordService screenRecordService = this.service;
                float scaleFactor = scaleGestureDetector.getScaleFactor();
                WindowManager.LayoutParams layoutParams = screenRecordService.paramsSecond;
                layoutParams.width = (int) (((float) layoutParams.width) * scaleFactor);
                layoutParams.height = (int) (((float) layoutParams.height) * scaleFactor);
                layoutParams.width = Math.max(200, Math.min(layoutParams.width, 2000));
                layoutParams = screenRecordService.paramsSecond;
                layoutParams.height = Math.max(200, Math.min(layoutParams.height, 2000));
                screenRecordService.mSharedPreferences.edit().putInt("PreviewSecondLocationWidthProjector", screenRecordService.paramsSecond.width).commit();
                screenRecordService.mSharedPreferences.edit().putInt("PreviewSecondLocationHeightProjector", screenRecordService.paramsSecond.height).commit();
                ((WindowManager) screenRecordService.getSystemService("window")).updateViewLayout(screenRecordService.secondrootView, screenRecordService.paramsSecond);
                return true;
            }
        }
    }
}

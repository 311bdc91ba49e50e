/*
 * Routes gesture callbacks to one of two owners by classId. With 0, target is a
 * ScreenRecordService and double taps are handled; with 1, target is a PhotoViewAttacher and fling
 * and long press are handled. Any callback the current classId does not claim falls through to
 * SimpleOnGestureListener's default behaviour. Because target is an untyped Object, the classId
 * given at construction must match the real target type, or the cast throws.
 */
package com.selvitro.recorderengine;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.selvitro.dualcamscreenrecorder.photoview.PhotoViewAttacher;

public final class GestureListener extends GestureDetector.SimpleOnGestureListener {

    public final int classId;
    public final Object target;

    public GestureListener(int classId, Object target) {
        this.classId = classId;
        this.target = target;
    }

    public final boolean onDoubleTap(MotionEvent motionEvent) {
        switch (this.classId) {
            case 0:
                ScreenRecordService screenRecordService = (ScreenRecordService) this.target;
                try {
                    // isCircular steps through 0..3: from 3 the increment gives 4, which the check
                    // resets to 0.
                    screenRecordService.isCircular++;
                    if (screenRecordService.isCircular >= 4) {
                        screenRecordService.isCircular = 0;
                    }
                    screenRecordService.SetOutline(screenRecordService.texturePreview, true);
                    // invalidateOutline makes the view rebuild its outline, so the change shows
                    // without a relayout.
                    screenRecordService.texturePreview.invalidateOutline();
                    // The second preview is updated only when stateCameraProjector is 20 and that
                    // view exists.
                    if (screenRecordService.stateCameraProjector == 20) {
                        AutoFitTextureProjectorView autoFitTextureProjectorView = screenRecordService.secondtexturePreview;
                        if (autoFitTextureProjectorView != null) {
                            screenRecordService.SetOutline(autoFitTextureProjectorView, false);
                        }
                    }
                } catch (Exception e) {
                    // Errors are only logged, and the tap is still reported as consumed.
                    ScreenRecordService.AppendLogError(e.toString());
                }
                return true;
            default:
                return super.onDoubleTap(motionEvent);
        }
    }

    public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        switch (this.classId) {
            case 1:
                ((PhotoViewAttacher) this.target).getClass();
                // Returning false reports the fling as unhandled.
                return false;
            default:
                return super.onFling(motionEvent, motionEvent2, f, f2);
        }
    }

    public final void onLongPress(MotionEvent motionEvent) {
        switch (this.classId) {
            case 1:
                PhotoViewAttacher photoViewAttacher = (PhotoViewAttacher) this.target;
                View.OnLongClickListener onLongClickListener = photoViewAttacher.mLongClickListener;
                // The long press is forwarded to mImageView's listener only if one was set;
                // otherwise it is ignored.
                if (onLongClickListener != null) {
                    onLongClickListener.onLongClick(photoViewAttacher.mImageView);
                    return;
                }
                return;
            default:
                super.onLongPress(motionEvent);
                return;
        }
    }
}

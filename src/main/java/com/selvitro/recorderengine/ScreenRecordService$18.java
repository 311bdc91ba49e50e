package com.selvitro.recorderengine;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.util.Log;

/**
 * Session callbacks: classId 0 starts the main preview, any other value starts the rear filter
 * preview.
 */
public final class ScreenRecordService$18 extends CameraCaptureSession.StateCallback {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ ScreenRecordService this$0;

    public /* synthetic */ ScreenRecordService$18(ScreenRecordService screenRecordService, int classId) {
        this.$r8$classId = classId;
        this.this$0 = screenRecordService;
    }

    private final void onConfigureFailed$com$selvitro$recorderengine$ScreenRecordService$18(CameraCaptureSession cameraCaptureSession) {
    }

    public final void onConfigureFailed(CameraCaptureSession cameraCaptureSession) {
        switch (this.$r8$classId) {
            case 0:
                // A failed main session is ignored, so mPreviewSession stays null and no preview
                // runs.
                break;
            default:
                Log.e("ScreenRecordService", "CameraFragment::onConfigureFailed:Filter:rear");
                ScreenRecordService screenRecordService = this.this$0;
                // The rear lock is released even on failure, so the next rear open is not blocked
                // for 2.5 seconds.
                screenRecordService.mCameraRearOpenCloseLock.release();
                screenRecordService.mPreviewRearSession = cameraCaptureSession;
                Log.e("ScreenRecordService", "CameraFragment::Preview:Filter::On Configured Failed");
                break;
        }
    }

    public final void onConfigured(CameraCaptureSession cameraCaptureSession) {
        switch (this.$r8$classId) {
            case 0:
                ScreenRecordService screenRecordService = this.this$0;
                screenRecordService.mPreviewSession = cameraCaptureSession;
                if (screenRecordService.mCameraDevice != null) {
                    try {
                        // CONTROL_MODE 1 is AUTO, which lets the camera run 3A on its own for the
                        // repeating request.
                        screenRecordService.mPreviewBuilder.set(CaptureRequest.CONTROL_MODE, 1);
                        screenRecordService.mPreviewSession.setRepeatingRequest(screenRecordService.mPreviewBuilder.build(), (CameraCaptureSession.CaptureCallback) null, screenRecordService.mBackgroundHandler);
                        return;
                    } catch (Exception e) {
                        ScreenRecordService.AppendLogError(e.toString());
                        return;
                    }
                } else {
                    return;
                }
            default:
                ScreenRecordService screenRecordService2 = this.this$0;
                // Released before the device check, so the lock is freed even when the rear device
                // has already gone.
                screenRecordService2.mCameraRearOpenCloseLock.release();
                // A null rear device means it was dropped while configuring; the session is then
                // not kept.
                if (screenRecordService2.mCameraRearDevice2 != null) {
                    screenRecordService2.mPreviewRearSession = cameraCaptureSession;
                    try {
                        screenRecordService2.mPreviewRearSession.setRepeatingRequest(screenRecordService2.mCaptureRearRequestBuilder.build(), (CameraCaptureSession.CaptureCallback) null, screenRecordService2.mBackgroundRearHandler);
                        return;
                    } catch (Exception exception) {
                        Log.e("ScreenRecordService", "CameraFragment::StartPreviewRearNew::" + exception.toString());
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}

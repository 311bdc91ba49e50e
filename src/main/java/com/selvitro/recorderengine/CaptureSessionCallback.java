/*
 * Receives capture-session results for two roles chosen by classId. Role 0 stores the main preview
 * session and, if mCameraDevice is set, starts a repeating preview request on mBackgroundHandler.
 * Any other role handles the rear filter session: it always releases mCameraRearOpenCloseLock,
 * then starts the repeating rear request only when mCameraRearDevice2 is set.
 */
package com.selvitro.recorderengine;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.util.Log;

public final class CaptureSessionCallback extends CameraCaptureSession.StateCallback {
    public final int classId;
    public final ScreenRecordService service;

    public CaptureSessionCallback(ScreenRecordService service, int classId) {
        this.classId = classId;
        this.service = service;
    }

    public final void onConfigureFailed(CameraCaptureSession cameraCaptureSession) {
        switch (this.classId) {
            case 0:
                // Role 0 ignores a failed configuration, storing no session and sending no
                // request.
                break;
            default:
                Log.e("ScreenRecordService", "CameraFragment::onConfigureFailed:Filter:rear");
                // The rear lock is released on failure too, so later rear opens do not time out
                // waiting for it.
                service.mCameraRearOpenCloseLock.release();
                service.mPreviewRearSession = cameraCaptureSession;
                Log.e("ScreenRecordService", "CameraFragment::Preview:Filter::On Configured Failed");
                break;
        }
    }

    public final void onConfigured(CameraCaptureSession cameraCaptureSession) {
        switch (this.classId) {
            case 0:
                service.mPreviewSession = cameraCaptureSession;
                // With mCameraDevice null the session is still stored but no request is sent.
                if (service.mCameraDevice != null) {
                    try {
                        service.mPreviewBuilder.set(CaptureRequest.CONTROL_MODE, 1);
                        // A null capture callback means no per-frame results come back; a failure
                        // to start is only logged.
                        service.mPreviewSession.setRepeatingRequest(service.mPreviewBuilder.build(), (CameraCaptureSession.CaptureCallback) null, service.mBackgroundHandler);
                        return;
                    } catch (Exception e) {
                        ScreenRecordService.AppendLogError(e.toString());
                        return;
                    }
                } else {
                    return;
                }
            default:
                // Released before the device check, so the lock is freed whether or not the rear
                // device is set.
                service.mCameraRearOpenCloseLock.release();
                // Unlike role 0, the session is stored only when the rear device is set.
                if (service.mCameraRearDevice2 != null) {
                    service.mPreviewRearSession = cameraCaptureSession;
                    try {
                        service.mPreviewRearSession.setRepeatingRequest(service.mCaptureRearRequestBuilder.build(), (CameraCaptureSession.CaptureCallback) null, service.mBackgroundRearHandler);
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

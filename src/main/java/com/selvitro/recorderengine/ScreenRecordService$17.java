package com.selvitro.recorderengine;

import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.util.Log;
import android.view.Surface;
import android.view.View;

import java.util.ArrayList;

/**
 * Device callbacks for both cameras: classId 0 drives the main preview camera, any other value
 * drives the rear filter camera.
 */
public final class ScreenRecordService$17 extends CameraDevice.StateCallback {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ ScreenRecordService this$0;

    public /* synthetic */ ScreenRecordService$17(ScreenRecordService screenRecordService, int classId) {
        this.$r8$classId = classId;
        this.this$0 = screenRecordService;
    }

    public final void onDisconnected(CameraDevice cameraDevice) {
        switch (this.$r8$classId) {
            case 0:
                ScreenRecordService screenRecordService = this.this$0;
                // Releasing the lock first means a waiting open can go ahead even while the close
                // below is still running.
                screenRecordService.mCameraOpenCloseLock.release();
                cameraDevice.close();
                screenRecordService.mCameraDevice = null;
                return;
            default:
                // As on the main role, the disconnected device is closed and cleared.
                this.this$0.mCameraRearOpenCloseLock.release();
                cameraDevice.close();
                this.this$0.mCameraRearDevice2 = null;
                return;
        }
    }

    public final void onError(CameraDevice cameraDevice, int error) {
        switch (this.$r8$classId) {
            case 0:
                ScreenRecordService screenRecordService = this.this$0;
                screenRecordService.mCameraOpenCloseLock.release();
                cameraDevice.close();
                screenRecordService.mCameraDevice = null;
                return;
            default:
                ScreenRecordService screenRecordService2 = this.this$0;
                synchronized (screenRecordService2.mCameraStateLock) {
                    screenRecordService2.mCameraRearOpenCloseLock.release();
                    cameraDevice.close();
                    screenRecordService2.mCameraRearDevice2 = null;
                }
                return;
        }
    }

    public final void onOpened(CameraDevice cameraDevice) {
        switch (this.$r8$classId) {
            case 0:
                ScreenRecordService screenRecordService = this.this$0;
                screenRecordService.mCameraDevice = cameraDevice;
                // If the view is gone or no size has been chosen, no session is built, but the
                // lock is still released below.
                if (cameraDevice != null && screenRecordService.texturePreview.isAvailable() && screenRecordService.mPreviewSize != null) {
                    try {
                        CameraCaptureSession cameraCaptureSession = screenRecordService.mPreviewSession;
                        if (cameraCaptureSession != null) {
                            // A stale session from an earlier device has to be closed before a new
                            // one is created on this device.
                            cameraCaptureSession.close();
                            screenRecordService.mPreviewSession = null;
                        }
                        SurfaceTexture surfaceTexture = screenRecordService.texturePreview.getSurfaceTexture();
                        // The buffer must take the preview size before the Surface wraps it, or
                        // frames arrive at the texture's default size.
                        surfaceTexture.setDefaultBufferSize(screenRecordService.mPreviewSize.getWidth(), screenRecordService.mPreviewSize.getHeight());
                        screenRecordService.mPreviewBuilder = screenRecordService.mCameraDevice.createCaptureRequest(1);
                        ArrayList<Surface> arrayList = new ArrayList<>();
                        Surface surface = new Surface(surfaceTexture);
                        arrayList.add(surface);
                        screenRecordService.mPreviewBuilder.addTarget(surface);
                        // The YUV reader is both a session output and a target of the repeating
                        // request, so every preview frame also reaches motion analysis.
                        arrayList.add(screenRecordService.mImageReaderYUV.getSurface());
                        screenRecordService.mPreviewBuilder.addTarget(screenRecordService.mImageReaderYUV.getSurface());
                        // The session is configured asynchronously; mPreviewSession is only set in
                        // ScreenRecordService$18 role 0.
                        screenRecordService.mCameraDevice.createCaptureSession(arrayList, new ScreenRecordService$18(screenRecordService, 0), screenRecordService.mBackgroundHandler);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                screenRecordService.mCameraOpenCloseLock.release();
                View view = screenRecordService.texturePreview;
                if (view != null) {
                    screenRecordService.configureTransform(view.getWidth(), screenRecordService.texturePreview.getHeight());
                    return;
                }
                return;
            default:
                ScreenRecordService screenRecordService2 = this.this$0;
                synchronized (screenRecordService2.mCameraStateLock) {
                    // The rear lock is released before the session is set up, then acquired again
                    // by the rear session callbacks.
                    screenRecordService2.mCameraRearOpenCloseLock.release();
                    try {
                        screenRecordService2.mCameraRearDevice2 = cameraDevice;
                        ScreenRecordService._access$4900(screenRecordService2);
                    } catch (Exception e2) {
                        // Gives back the rear lock that _access$4900 took before it failed.
                        screenRecordService2.mCameraRearOpenCloseLock.release();
                        Log.e("ScreenRecordService", e2.toString());
                    }
                }
                return;
        }
    }
}

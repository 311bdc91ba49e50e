/*
 * Handles camera2 open, disconnect and error events for two cameras; classId picks which one. Role
 * 0 drives the main camera through mCameraDevice and mCameraOpenCloseLock. Any other value drives
 * the rear camera through mCameraRearDevice2 and mCameraRearOpenCloseLock, always inside
 * mCameraStateLock except on disconnect. When the main camera opens, a preview request is built
 * that feeds the texture view and the YUV image reader. When the rear camera opens, the device is
 * stored and createRearPreviewSession is called. On disconnect or error, each role releases its
 * lock, closes the device and clears its field on the service.
 */
package com.selvitro.recorderengine;

import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.util.Log;
import android.view.Surface;
import android.view.View;

import java.util.ArrayList;

public final class CameraStateCallback extends CameraDevice.StateCallback {
    /**
     * Only 0 selects the main camera; every other value goes to the rear-camera branches.
     */
    public final int classId;
    public final ScreenRecordService service;

    public CameraStateCallback(ScreenRecordService service, int classId) {
        this.classId = classId;
        this.service = service;
    }

    public final void onDisconnected(CameraDevice cameraDevice) {
        switch (this.classId) {
            case 0:
                service.mCameraOpenCloseLock.release();
                cameraDevice.close();
                service.mCameraDevice = null;
                return;
            default:
                // As on the main role, the disconnected device is closed and cleared.
                this.service.mCameraRearOpenCloseLock.release();
                cameraDevice.close();
                this.service.mCameraRearDevice2 = null;
                return;
        }
    }

    /**
     * The error code is never read, so every error is handled like a disconnect.
     */
    public final void onError(CameraDevice cameraDevice, int error) {
        switch (this.classId) {
            case 0:
                service.mCameraOpenCloseLock.release();
                cameraDevice.close();
                service.mCameraDevice = null;
                return;
            default:
                synchronized (service.mCameraStateLock) {
                    service.mCameraRearOpenCloseLock.release();
                    cameraDevice.close();
                    service.mCameraRearDevice2 = null;
                }
                return;
        }
    }

    public final void onOpened(CameraDevice cameraDevice) {
        switch (this.classId) {
            case 0:
                service.mCameraDevice = cameraDevice;
                // The preview is built only when the texture view already has its surface and a
                // preview size was chosen. Otherwise the device is only stored, and the lock is
                // still released below.
                if (cameraDevice != null && service.texturePreview.isAvailable() && service.mPreviewSize != null) {
                    try {
                        // Any earlier session is closed and cleared before a new one is created on
                        // this device.
                        CameraCaptureSession cameraCaptureSession = service.mPreviewSession;
                        if (cameraCaptureSession != null) {
                            cameraCaptureSession.close();
                            service.mPreviewSession = null;
                        }
                        SurfaceTexture surfaceTexture = service.texturePreview.getSurfaceTexture();
                        surfaceTexture.setDefaultBufferSize(service.mPreviewSize.getWidth(), service.mPreviewSize.getHeight());
                        // 1 is CameraDevice.TEMPLATE_PREVIEW.
                        service.mPreviewBuilder = service.mCameraDevice.createCaptureRequest(1);
                        ArrayList<Surface> arrayList = new ArrayList<>();
                        Surface surface = new Surface(surfaceTexture);
                        arrayList.add(surface);
                        service.mPreviewBuilder.addTarget(surface);
                        // The reader's surface is both a session output and a request target, so
                        // each preview frame also reaches the YUV reader. A target that is not
                        // among the session outputs would make the request fail.
                        arrayList.add(service.mImageReaderYUV.getSurface());
                        service.mPreviewBuilder.addTarget(service.mImageReaderYUV.getSurface());
                        // The session is configured asynchronously; mPreviewSession is only set in
                        // CaptureSessionCallback role 0.
                        service.mCameraDevice.createCaptureSession(arrayList, new CaptureSessionCallback(service, 0), service.mBackgroundHandler);
                    } catch (Exception e) {
                        // The failure is only printed; the lock release and transform below still
                        // run.
                        e.printStackTrace();
                    }
                }
                // The lock is released whether or not the session setup above succeeded.
                service.mCameraOpenCloseLock.release();
                View view = service.texturePreview;
                if (view != null) {
                    // The transform uses the view's current width and height, even when no session
                    // was started.
                    service.configureTransform(view.getWidth(), service.texturePreview.getHeight());
                    return;
                }
                return;
            default:
                synchronized (service.mCameraStateLock) {
                    service.mCameraRearOpenCloseLock.release();
                    try {
                        // The device is stored on the service before the rear preview session is
                        // built.
                        service.mCameraRearDevice2 = cameraDevice;
                        ScreenRecordService.createRearPreviewSession(service);
                    } catch (Exception e2) {
                        // Gives back the rear lock that createRearPreviewSession took before it failed.
                        service.mCameraRearOpenCloseLock.release();
                        Log.e("ScreenRecordService", e2.toString());
                    }
                }
                return;
        }
    }
}

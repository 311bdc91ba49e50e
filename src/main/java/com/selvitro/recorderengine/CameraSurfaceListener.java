/*
 * Prepares and opens camera2 devices when a TextureView's surface becomes ready, and keeps the
 * preview transform in step with size changes. Role 0 picks the camera from the listprefProjector
 * preference and records its facing and a Rotate value. It then chooses video and preview sizes,
 * creates the YUV ImageReader for motion frames, and opens the camera under mCameraOpenCloseLock.
 * The other role lazily starts its own handler thread, picks the camera facing away from the one
 * role 0 chose, and opens it under mCameraRearOpenCloseLock. Both roles keep all results in shared
 * fields of the service, and the other role reads IsSelfieCamera and mPreviewSize that role 0
 * sets.
 */
package com.selvitro.recorderengine;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.ImageReader;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.util.Size;
import android.view.TextureView;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import java.util.concurrent.TimeUnit;

/**
 * Texture listener shared by two roles chosen by classId: 0 sets up and opens the main camera
 * for the preview view, any other value opens the opposite-facing camera for the filter path.
 */
public final class CameraSurfaceListener implements TextureView.SurfaceTextureListener {
    public final int classId;
    /**
     * Service whose fields hold every result; this listener keeps no camera state of its own.
     */
    public final ScreenRecordService service;

    public CameraSurfaceListener(ScreenRecordService service, int classId) {
        this.classId = classId;
        this.service = service;
    }

    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        switch (this.classId) {
            case 0:
                CameraManager cameraManager = (CameraManager) service.mContext.getSystemService("camera");
                // Set once the lock is taken, so a setup that fails after that gives it back.
                boolean locked = false;
                try {
                    // Waits at most 2.5 seconds for the open/close lock; on timeout the
                    // RuntimeException below is caught with locked still false, so a lock that was
                    // never taken is not released.
                    if (service.mCameraOpenCloseLock.tryAcquire(2500, TimeUnit.MILLISECONDS)) {
                        locked = true;
                        // getCameraId gets true only when the stored value is "1", which is also
                        // the default when the key is unset.
                        String camera_min = service.mSharedPreferences.getString("listprefProjector", "1");
                        try {
                            service.camFromRef = ScreenRecordService.getCameraId(service.mContext, camera_min.equals("1"));
                            // The id is parsed only to check that it is numeric; a failure is
                            // logged and setup carries on with whatever camFromRef then holds.
                            Integer.parseInt(service.camFromRef);
                        } catch (Exception e) {
                            ScreenRecordService.AppendLogError("MainService::" + e.toString());
                        }
                        CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(service.camFromRef);
                        try {
                            // Stores the display rotation in screenRotation; the Rotate choice
                            // below reads the separate rotation field instead.
                            service.screenRotation = ((WindowManager) service.mContext.getSystemService("window")).getDefaultDisplay().getRotation();
                            Integer lensFacing = (Integer) characteristics.get(CameraCharacteristics.LENS_FACING);
                            // A null or nonzero LENS_FACING takes the non-selfie branch, so a
                            // camera that reports no facing is handled like a rear one.
                            if (lensFacing == null || lensFacing.intValue() != 0) {
                                service.IsSelfieCamera = false;
                                // Rotate is 90 for this camera only when rotation is 0.
                                if (service.rotation == 0) {
                                    service.Rotate = 90;
                                } else {
                                    service.Rotate = 0;
                                }
                            } else {
                                service.IsSelfieCamera = true;
                                // As for the rear camera, a nonzero rotation gives 0.
                                if (service.rotation == 0) {
                                    service.Rotate = 270;
                                } else {
                                    service.Rotate = 0;
                                }
                            }
                        } catch (Exception e2) {
                            ScreenRecordService.AppendLogError("MainService::" + e2.toString());
                        }
                        StreamConfigurationMap map = (StreamConfigurationMap) characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                        Integer sensorOrientation = (Integer) characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
                        if (map != null) {
                            Size[] videoChoices = map.getOutputSizes(MediaRecorder.class);
                            // The last offered size is the fallback, kept when the scan below
                            // finds no match.
                            Size video = videoChoices[videoChoices.length - 1];
                            Size[] sizeArr = videoChoices;
                            int length = sizeArr.length;
                            int i = 0;
                            // First 4:3 size no wider than 1080, else the last one offered
                            while (true) {
                                if (i >= length) {
                                    Log.e("ScreenRecordService", "Couldn't find any suitable video size");
                                    break;
                                }
                                Size size = sizeArr[i];
                                // Integer test for 4:3: 1440x1080 passes since 1080*4/3 is 1440
                                // but is skipped as wider than 1080, while 640x480 gives 480*4/3 =
                                // 640 and is taken.
                                if (size.getWidth() != (size.getHeight() * 4) / 3 || size.getWidth() > 1080) {
                                    i++;
                                } else {
                                    video = size;
                                    break;
                                }
                            }
                            service.mVideoSize = video;
                            // The preview size is chosen from the SurfaceTexture sizes using the
                            // view's width and height and the video size just picked.
                            service.mPreviewSize = ScreenRecordService.chooseOptimalSize(map.getOutputSizes(SurfaceTexture.class), width, height, service.mVideoSize);
                            service.yuvMotionSize = ScreenRecordService.GetBestImageSizeCameraForMotion(characteristics);
                            if (Build.VERSION.SDK_INT >= 29) {
                                service.mImageReaderYUV = YuvImageReaders.newCpuReader(service.yuvMotionSize.getWidth(), service.yuvMotionSize.getHeight());
                            } else {
                                // Before API 29 the reader is built directly, allowing up to 5
                                // images to be held at once.
                                service.mImageReaderYUV = ImageReader.newInstance(service.yuvMotionSize.getWidth(), service.yuvMotionSize.getHeight(), 35, 5);
                            }
                            service.mImageReaderYUV.setOnImageAvailableListener(service.mOnImageYUVAvailableListener, service.mSecondBackgroundHandler);
                            // With configuration orientation 2 a 1280x720 preview sets the ratio
                            // 1280:720; otherwise the sides are swapped to 720:1280.
                            if (service.getResources().getConfiguration().orientation == 2) {
                                service.texturePreview.setAspectRatio(service.mPreviewSize.getWidth(), service.mPreviewSize.getHeight());
                            } else {
                                service.texturePreview.setAspectRatio(service.mPreviewSize.getHeight(), service.mPreviewSize.getWidth());
                            }
                            service.configureTransform(width, height);
                            // Without the camera permission the method returns quietly, giving the
                            // lock back first so later opens do not time out.
                            if (ContextCompat.checkSelfPermission(service, "android.permission.CAMERA") == 0) {
                                // On this path the lock stays held after the open request; this
                                // method does not release it.
                                cameraManager.openCamera(service.camFromRef, service.mStateCallback, service.mBackgroundHandler);
                                return;
                            }
                            service.mCameraOpenCloseLock.release();
                            return;
                        }
                        // Reached only when the configuration map is null; the catch below gives
                        // the lock back because locked is already true.
                        throw new RuntimeException("Cannot get available preview/video sizes");
                    }
                    throw new RuntimeException("Time out waiting to lock camera opening.");
                } catch (Exception e3) {
                    if (locked) {
                        service.mCameraOpenCloseLock.release();
                    }
                    ScreenRecordService.AppendLogError(e3.toString());
                    return;
                }
            default:
                // The filter thread is created and started once and reused on later calls, with
                // its Handler bound to that thread's looper.
                if (service.mBackgroundRearHandlerThread == null) {
                    if (Build.VERSION.SDK_INT >= 28) {
                        service.mBackgroundRearHandlerThread = new HandlerThread("FilterRearServiceThread", -2);
                    } else {
                        service.mBackgroundRearHandlerThread = new HandlerThread("FilterRearServiceThread");
                    }
                    service.mBackgroundRearHandlerThread.start();
                    service.mBackgroundRearHandler = new Handler(service.mBackgroundRearHandlerThread.getLooper());
                }
                try {
                    CameraManager manager = (CameraManager) service.mContext.getSystemService("camera");
                    // Id "0" is used when no camera with the wanted facing is found.
                    String rearCameraId = "0";
                    // Pick the camera facing the other way from the one in use
                    for (String str : manager.getCameraIdList()) {
                        Integer lensFacing = manager.getCameraCharacteristics(str).get(CameraCharacteristics.LENS_FACING);
                        // With a non-selfie main camera it takes the first id whose facing is 0,
                        // with a selfie one the first whose facing is 1; ids "0" (facing 1) and
                        // "1" (facing 0) with IsSelfieCamera false give "1". A null facing throws,
                        // the catch logs it, and camRearFilter keeps its earlier value.
                        if (!service.IsSelfieCamera ? lensFacing.intValue() == 0 : lensFacing.intValue() == 1) {
                            rearCameraId = str;
                            break;
                        }
                    }
                    // Kept as an int and turned back into a string when the camera is opened.
                    service.camRearFilter = Integer.parseInt(rearCameraId);
                    manager.getCameraCharacteristics(rearCameraId);
                } catch (Exception e4) {
                    ScreenRecordService.AppendLogError("MainService::SetupCameraNew::" + e4.toString());
                }
                try {
                    CameraManager cameraManager2 = (CameraManager) service.mContext.getSystemService("camera");
                    // The rear lock is released by mCameraRearFilterStateCallback or by the rear
                    // capture-session callbacks, or here when no open is started.
                    if (service.mCameraRearOpenCloseLock.tryAcquire(2500, TimeUnit.MILLISECONDS)) {
                        try {
                            if (ContextCompat.checkSelfPermission(service.mContext, "android.permission.CAMERA") == 0) {
                                cameraManager2.openCamera(String.valueOf(service.camRearFilter), service.mCameraRearFilterStateCallback, service.mBackgroundRearHandler);
                                return;
                            }
                            service.mCameraRearOpenCloseLock.release();
                            return;
                        } catch (Exception exception) {
                            // If openCamera itself throws, no state callback will run to free the
                            // lock, so it is released here.
                            service.mCameraRearOpenCloseLock.release();
                            Log.e("ScreenRecordService", "CameraFragment::StartRecordingCamera2::Filter::" + exception.toString());
                            return;
                        }
                    } else {
                        // The timeout is only logged by the outer catch; no lock is held to
                        // release.
                        throw new RuntimeException("Time out waiting to lock rear camera opening.");
                    }
                } catch (Exception e5) {
                    Log.e("ScreenRecordService", e5.toString());
                    return;
                }
        }
    }

    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Returning true lets the framework release the SurfaceTexture after this callback; no
        // cleanup is done here.
        return true;
    }

    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        switch (this.classId) {
            case 0:
                String filePath = ScreenRecordService.filePath;
                service.configureTransform(width, height);
                return;
            default:
                // Refreshes the shared rotation field, which role 0's setup also reads when it
                // next picks Rotate.
                service.rotation = ((WindowManager) service.mContext.getSystemService("window")).getDefaultDisplay().getRotation();
                Matrix matrix = new Matrix();
                RectF viewRect = new RectF(0.0f, 0.0f, (float) width, (float) height);
                // The buffer rect swaps the preview's sides, using its height as width and its
                // width as height.
                RectF bufferRect = new RectF(0.0f, 0.0f, (float) service.mPreviewSize.getHeight(), (float) service.mPreviewSize.getWidth());
                float centerX = viewRect.centerX();
                float centerY = viewRect.centerY();
                // Only display rotations 1 and 3 get a transform; for any other rotation the
                // identity matrix is posted.
                if (1 == service.rotation || 3 == service.rotation) {
                    bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY());
                    matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL);
                    // Scales so the buffer covers the view: a 1920x1080 view with a 1280x720
                    // preview gives max(1080/720, 1920/1280) = 1.5.
                    float scale = Math.max(((float) height) / ((float) service.mPreviewSize.getHeight()), ((float) width) / ((float) service.mPreviewSize.getWidth()));
                    matrix.postScale(scale, scale, centerX, centerY);
                    // (rotation - 2) * 90 gives -90 degrees for rotation 1 and 90 for rotation 3.
                    matrix.postRotate((float) ((service.rotation - 2) * 90), centerX, centerY);
                }
                // The matrix is handed to a SecondPreviewTransform posted on the service's main
                // looper rather than applied here.
                new Handler(service.getMainLooper()).post(new SecondPreviewTransform(this.service, matrix));
                return;
        }
    }

    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}

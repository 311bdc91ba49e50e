package com.selvitro.recorderengine;

import android.graphics.Bitmap;
import android.media.Image;
import android.media.ImageReader;
import android.os.SystemClock;
import android.util.Log;

import com.google.mlkit.vision.common.InputImage;

/**
 * Handles YUV frames from the main camera. Frames are only processed when isCircular is 3;
 * otherwise each frame is dropped.
 */
public final class ScreenRecordService$19 implements ImageReader.OnImageAvailableListener {
    public final /* synthetic */ ScreenRecordService this$0;

    public ScreenRecordService$19(ScreenRecordService screenRecordService) {
        this.this$0 = screenRecordService;
    }

    public final void onImageAvailable(ImageReader imageReader) {
        ScreenRecordService screenRecordService = this.this$0;
        try {
            // acquireLatestImage drops older frames. Every path must close the image, or the
            // reader runs out of its five buffers.
            Image image = imageReader.acquireLatestImage();
            if (screenRecordService.isCircular != 3) {
                if (image != null) {
                    image.close();
                }
            } else if (image != null) {
                SystemClock.elapsedRealtime();
                // mProcessing lets only one frame be worked on at a time; frames that arrive
                // during processing are closed unprocessed.
                if (screenRecordService.mProcessing.compareAndSet(false, true)) {
                    try {
                        ScreenRecordService._access$2500(screenRecordService, image);
                    } finally {
                        // The image is closed straight after conversion, even a failed one, so
                        // later steps only use bmpRearCache and never the Image.
                        image.close();
                    }
                    if (screenRecordService.time == 0) {
                        screenRecordService.time = SystemClock.elapsedRealtime();
                        SystemClock.elapsedRealtime();
                    } else {
                        SystemClock.elapsedRealtime();
                    }
                    if (screenRecordService.bmpRearCache == null) {
                        ScreenRecordService.AppendLogError("No bmpRear created");
                        // mProcessing is reset before the early return, or every later frame would
                        // be skipped.
                        screenRecordService.mProcessing.set(false);
                        return;
                    } else if (screenRecordService.mProcessingSelfie.compareAndSet(false, true)) {
                        try {
                            Bitmap bitmap = screenRecordService.bmpRearCache;
                            long timestamp = SystemClock.elapsedRealtime();
                            InputImage inputImage = new InputImage(bitmap);
                            InputImage.zzc(-1, 1, timestamp, bitmap.getHeight(), bitmap.getWidth(), bitmap.getAllocationByteCount());
                            SystemClock.elapsedRealtime();
                            ScreenRecordService._access$2600(screenRecordService, inputImage);
                        } catch (Exception e) {
                            screenRecordService.mProcessingSelfie.set(false);
                        }
                    }
                    ScreenRecordService._access$2700(screenRecordService);
                } else {
                    try {
                        image.close();
                    } catch (Exception e2) {
                        ScreenRecordService.AppendLogError(e2.toString());
                    }
                }
            }
        } catch (Exception exception) {
            // A frame that failed must not keep later frames from being processed.
            screenRecordService.mProcessing.set(false);
            Log.e("ScreenRecordService", "MainService::mOnImageYUVAvailableListener::ImageReader.mOnImageYUVAvailableListener::" + exception.toString());
        } catch (Throwable th) {
            throw th;
        }
    }
}

/*
 * Handles each frame from the YUV ImageReader, using frames only when isCircular is 3. In that
 * mode mProcessing lets one frame at a time be converted into bmpRearCache, and mProcessingSelfie
 * lets one segmentation run at a time. Frames that arrive while a conversion is in progress are
 * closed and dropped.
 */
package com.selvitro.recorderengine;

import android.graphics.Bitmap;
import android.media.Image;
import android.media.ImageReader;
import android.os.SystemClock;
import android.util.Log;

import com.google.mlkit.vision.common.InputImage;

public final class YuvImageListener implements ImageReader.OnImageAvailableListener {
    public final ScreenRecordService service;

    public YuvImageListener(ScreenRecordService service) {
        this.service = service;
    }

    public final void onImageAvailable(ImageReader imageReader) {
        try {
            // Taking the latest image drops any older frames still queued in the reader.
            Image image = imageReader.acquireLatestImage();
            // In any other mode the frame is closed unused, so the reader's limited pool of images
            // is not used up.
            if (service.isCircular != 3) {
                if (image != null) {
                    image.close();
                }
            } else if (image != null) {
                SystemClock.elapsedRealtime();
                // Only the caller that flips mProcessing from false to true converts; on the
                // normal path the flag is still set when finishFrame is called.
                if (service.mProcessing.compareAndSet(false, true)) {
                    try {
                        ScreenRecordService.yuvToBitmap(service, image);
                    } finally {
                        // The image is closed straight after conversion, even a failed one, so
                        // later steps only use bmpRearCache and never the Image.
                        image.close();
                    }
                    // service.time records only the first processed frame, while it is still 0.
                    if (service.time == 0) {
                        service.time = SystemClock.elapsedRealtime();
                        SystemClock.elapsedRealtime();
                    } else {
                        SystemClock.elapsedRealtime();
                    }
                    // With no bitmap the flag is cleared and finishFrame is skipped.
                    if (service.bmpRearCache == null) {
                        ScreenRecordService.AppendLogError("No bmpRear created");
                        service.mProcessing.set(false);
                        return;
                    } else if (service.mProcessingSelfie.compareAndSet(false, true)) {
                        try {
                            Bitmap bitmap = service.bmpRearCache;
                            long timestamp = SystemClock.elapsedRealtime();
                            InputImage inputImage = new InputImage(bitmap);
                            InputImage.zzc(-1, 1, timestamp, bitmap.getHeight(), bitmap.getWidth(), bitmap.getAllocationByteCount());
                            SystemClock.elapsedRealtime();
                            ScreenRecordService.segmentSelfie(service, inputImage);
                        } catch (Exception e) {
                            // Only a failure to start segmentation clears mProcessingSelfie here,
                            // and the frame then still reaches finishFrame.
                            service.mProcessingSelfie.set(false);
                        }
                    }
                    ScreenRecordService.finishFrame(service);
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
            service.mProcessing.set(false);
            Log.e("ScreenRecordService", "MainService::mOnImageYUVAvailableListener::ImageReader.mOnImageYUVAvailableListener::" + exception.toString());
        } catch (Throwable th) {
            throw th;
        }
    }
}

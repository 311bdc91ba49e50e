// Stand-in for ML Kit's selfie Segmenter: foreground is what differs from the border's mean colour.
package com.google.mlkit.vision.segmentation;

import android.graphics.Bitmap;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Segmenter {
    // Confidence per pixel: its colour distance from the border's mean, scaled so the farthest is 1.
    public Task<SegmentationMask> process(InputImage image) {
        Bitmap bitmap = image.getBitmapInternal();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        long[] sum = new long[3];
        int border = 2 * (width + height) - 4;
        for (int i = 0; i < pixels.length; i++) {
            int x = i % width;
            int y = i / width;
            if (x == 0 || y == 0 || x == width - 1 || y == height - 1) {
                for (int c = 0; c < 3; c++) {
                    sum[c] += pixels[i] >> 8 * c & 255;
                }
            }
        }
        float[] distance = new float[pixels.length];
        float max = 0;
        for (int i = 0; i < pixels.length; i++) {
            for (int c = 0; c < 3; c++) {
                distance[i] += Math.abs((pixels[i] >> 8 * c & 255) - (float) sum[c] / border);
            }
            max = Math.max(max, distance[i]);
        }
        ByteBuffer buffer = ByteBuffer.allocateDirect(pixels.length * 4).order(ByteOrder.nativeOrder());
        for (float d : distance) {
            buffer.putFloat(max == 0 ? 0 : d / max);
        }
        buffer.rewind();
        // Returns an already completed task, while ML Kit completes it later, off the calling
        // thread.
        return Tasks.forResult(new SegmentationMask(buffer, width, height));
    }
}

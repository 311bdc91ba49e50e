// Stand-in for ML Kit's InputImage (a bitmap input).
package com.google.mlkit.vision.common;

import android.graphics.Bitmap;

public class InputImage {
    private final Bitmap bitmap;

    public InputImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    // Stand-in for ML Kit's input-image telemetry; it records nothing here.
    public static void zzc(int format, int source, long timestamp, int height, int width, int bytes) {
    }

    public Bitmap getBitmapInternal() {
        return bitmap;
    }
}

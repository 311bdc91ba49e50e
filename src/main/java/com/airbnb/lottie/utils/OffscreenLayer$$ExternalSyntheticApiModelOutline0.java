package com.airbnb.lottie.utils;

import android.hardware.HardwareBuffer;
import android.media.ImageReader;

public final class OffscreenLayer$$ExternalSyntheticApiModelOutline0 {
    // API 29 ImageReader for the camera's YUV frames, read by the CPU.
    public static ImageReader m(int width, int height) {
        return ImageReader.newInstance(width, height, 35, 5, HardwareBuffer.USAGE_CPU_READ_OFTEN);
    }
}

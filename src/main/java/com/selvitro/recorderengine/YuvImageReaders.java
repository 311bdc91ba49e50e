package com.selvitro.recorderengine;

import android.graphics.ImageFormat;
import android.hardware.HardwareBuffer;
import android.media.ImageReader;

public final class YuvImageReaders {
    // API 29 ImageReader for the camera's YUV frames, read by the CPU.
    public static ImageReader newCpuReader(int width, int height) {
        return ImageReader.newInstance(width, height, ImageFormat.YUV_420_888, 5, HardwareBuffer.USAGE_CPU_READ_OFTEN);
    }
}

package com.selvitro.recorderengine;

import android.graphics.Matrix;

// Applies the transform to the second camera bubble on the UI thread.
public final class SecondPreviewTransform implements Runnable {
    public final ScreenRecordService service;
    public final Matrix matrix;

    public SecondPreviewTransform(ScreenRecordService service, Matrix matrix) {
        this.service = service;
        this.matrix = matrix;
    }

    @Override
    public void run() {
        this.service.secondtexturePreview.setTransform(this.matrix);
    }
}

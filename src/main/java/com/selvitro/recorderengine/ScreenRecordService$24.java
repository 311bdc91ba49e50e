package com.selvitro.recorderengine;

import android.view.ScaleGestureDetector;
import android.widget.TextView;

public final class ScreenRecordService$24 extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final /* synthetic */ float[] val$textSize;
    public final /* synthetic */ TextView val$textView;

    public ScreenRecordService$24(float[] textSize, TextView textView) {
        this.val$textView = textView;
        this.val$textSize = textSize;
    }

    public final boolean onScale(ScaleGestureDetector detector) {
        // Clamps the scaled size to 12..200 sp. The one-element array carries the value across
        // gesture events.
        this.val$textSize[0] = Math.max(12.0f, Math.min(this.val$textSize[0] * detector.getScaleFactor(), 200.0f));
        // Unit 2 is sp, so the size follows the user's font scale.
        this.val$textView.setTextSize(2, this.val$textSize[0]);
        return true;
    }
}

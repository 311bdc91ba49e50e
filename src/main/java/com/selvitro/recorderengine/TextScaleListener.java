/*
 * Scales a TextView's text with a pinch gesture. The size lives in a one-element array shared with
 * the caller, so each gesture starts from the last size.
 */
package com.selvitro.recorderengine;

import android.view.ScaleGestureDetector;
import android.widget.TextView;

public final class TextScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final float[] textSize;
    public final TextView textView;

    public TextScaleListener(float[] textSize, TextView textView) {
        this.textView = textView;
        this.textSize = textSize;
    }

    public final boolean onScale(ScaleGestureDetector detector) {
        // Multiplies by the gesture's factor, then clamps to 12 through 200. For example, 150 ×
        // 1.5 = 225 is stored as 200.
        this.textSize[0] = Math.max(12.0f, Math.min(this.textSize[0] * detector.getScaleFactor(), 200.0f));
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP.
        this.textView.setTextSize(2, this.textSize[0]);
        // Returning true makes the detector measure the next factor from this event, so factors
        // compound rather than restart.
        return true;
    }
}

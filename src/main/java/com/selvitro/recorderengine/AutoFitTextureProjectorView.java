/*
 * Measures a camera preview view to a stored width:height ratio, fitting it inside the size the
 * parent offers. setAspectRatio stores the ratio and requests layout, and onMeasure then trims
 * whichever side would overflow.
 */
package com.selvitro.recorderengine;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * A TextureView that measures itself to the width:height ratio set by setAspectRatio, fitting
 * inside the space it is given.
 */
public class AutoFitTextureProjectorView extends TextureView {
    private int mRatioWidth;
    private int mRatioHeight;

    public AutoFitTextureProjectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAspectRatio(int width, int height) {
        mRatioWidth = width;
        mRatioHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Zero in either part means no ratio is set, so the full offered size is kept and no
        // division by zero occurs.
        if (mRatioWidth == 0 || mRatioHeight == 0) {
            setMeasuredDimension(width, height);
        } else if (width < height * mRatioWidth / mRatioHeight) {
            setMeasuredDimension(width, width * mRatioHeight / mRatioWidth);
        } else {
            setMeasuredDimension(height * mRatioWidth / mRatioHeight, height);
        }
    }
}

/*
 * Sends every touch on the image view to a GestureDetector built with a GestureListener that is
 * given this attacher, and through it mLongClickListener and the image view.
 */
package com.selvitro.dualcamscreenrecorder.photoview;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.selvitro.recorderengine.GestureListener;

/** Watches the gestures on a gallery picture; a long press reaches mLongClickListener. */
public class PhotoViewAttacher implements View.OnTouchListener {
    public final ImageView mImageView;
    public View.OnLongClickListener mLongClickListener;
    private final GestureDetector mGestureDetector;

    public PhotoViewAttacher(ImageView imageView) {
        mImageView = imageView;
        mGestureDetector = new GestureDetector(imageView.getContext(), new GestureListener(1, this));
        // This replaces any touch listener already set on the view.
        imageView.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Whether the touch is consumed is decided by the detector.
        return mGestureDetector.onTouchEvent(event);
    }
}

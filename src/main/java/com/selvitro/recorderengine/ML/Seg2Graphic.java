/*
 * Holds one bitmap for GraphicOverlay to draw at its top-left corner.
 */
package com.selvitro.recorderengine.ML;

import android.graphics.Bitmap;

public final class Seg2Graphic {

    public Bitmap bitmap;

}

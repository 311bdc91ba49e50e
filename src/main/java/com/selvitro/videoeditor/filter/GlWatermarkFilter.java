package com.selvitro.videoeditor.filter;

import android.graphics.Bitmap;
import android.util.Size;

/*
 * A filter that mixes an overlay bitmap over each frame at the given position.
 */
public class GlWatermarkFilter extends GlFilter {
    public int[] textures;
    public Bitmap bitmap;
    public Bitmap bitmap$1;
    public Size inputResolution;
    public int position;

    public GlWatermarkFilter(String vertexShaderSource, String fragmentShaderSource) {
        super(vertexShaderSource, fragmentShaderSource);
    }
}

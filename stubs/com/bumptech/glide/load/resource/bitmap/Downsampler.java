// Stand-in for Glide's Downsampler (its option key).
package com.bumptech.glide.load.resource.bitmap;

public final class Downsampler {
    public static final String DECODE_FORMAT = "com.bumptech.glide.load.resource.bitmap.Downsampler.DecodeFormat";
}

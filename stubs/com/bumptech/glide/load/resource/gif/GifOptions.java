// Stand-in for Glide's GifOptions (its option keys).
package com.bumptech.glide.load.resource.gif;

public final class GifOptions {
    public static final String DECODE_FORMAT = "com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat";
    public static final String DISABLE_ANIMATION = "com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation";
}

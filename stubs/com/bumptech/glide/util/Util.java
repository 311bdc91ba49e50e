// Stand-in for Glide's Util.
package com.bumptech.glide.util;

import android.os.Handler;
import android.os.Looper;

public final class Util {
    /**
     * A new Handler each call, unlike Glide's cached one.
     */
    public static Handler getUiThreadHandler() {
        return new Handler(Looper.getMainLooper());
    }
}

// Stand-in for Glide's Util.
package com.bumptech.glide.util;

import android.os.Handler;
import android.os.Looper;

public final class Util {
    public static void postOnUiThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}

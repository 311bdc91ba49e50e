// Stand-in for the ads SDK's logger (library internal).
package com.google.android.gms.ads.internal.util.client;

import android.util.Log;

public class zzo {
    public static void zzj(String message) {
        Log.w("Ads", message);
    }

    public static void zzh(String message, Throwable throwable) {
        Log.w("Ads", message, throwable);
    }
}

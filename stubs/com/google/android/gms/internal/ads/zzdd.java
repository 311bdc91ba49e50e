// Stand-in for the ads SDK's media3 Log and a provider factory (library internal).
package com.google.android.gms.internal.ads;

import android.util.Log;

public class zzdd {
    public static final zzdd zza$1_2 = new zzdd();

    public static void zzg(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }
}

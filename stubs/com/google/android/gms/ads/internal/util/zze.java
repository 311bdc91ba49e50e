// Stand-in for the ads SDK's debug logger (library internal).
package com.google.android.gms.ads.internal.util;

import android.util.Log;

public class zze {
    public static void zza(String message) {
        Log.d("Ads", message);
    }
}

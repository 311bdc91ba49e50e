// Stand-in for the measurement SDK's direct-boot helper (library internal).
package com.google.android.gms.internal.measurement;

import android.os.Build;
import android.os.UserManager;

public class zzji {
    public static UserManager zza;
    public static volatile boolean zzb;

    public static boolean zzc() {
        return Build.VERSION.SDK_INT >= 24;
    }
}

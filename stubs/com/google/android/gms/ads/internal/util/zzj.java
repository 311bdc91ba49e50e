// Stand-in for an ads SDK internal settings holder (library internal).
package com.google.android.gms.ads.internal.util;

public class zzj {
    public boolean zza;

    public boolean zzN() {
        return zza;
    }
}

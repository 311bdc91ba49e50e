// Stand-in for an ads SDK value holder (library internal).
package com.google.android.gms.internal.ads;

public class zzfin {
    public String zza;

    public String zzb() {
        return zza;
    }

    public void zzc(String value) {
        zza = value;
    }
}

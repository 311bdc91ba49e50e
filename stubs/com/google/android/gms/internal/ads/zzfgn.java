// Stand-in for an ads SDK request listener (library internal).
package com.google.android.gms.internal.ads;

public class zzfgn {
    public zzfgc zza_1;
    public boolean zzb;

    public void zza(zzfgc request) {
        zza_1 = request;
    }

    public void zzh() {
        zzb = true;
    }
}

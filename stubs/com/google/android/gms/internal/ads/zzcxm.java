// Stand-in for an ads SDK loaded ad (library internal).
package com.google.android.gms.internal.ads;

public class zzcxm {
    public zzfau zzb;
    public Object zzd;
    public zzfqk zza;

    public void zzq(zzfqk event) {
        zza = event;
    }
}

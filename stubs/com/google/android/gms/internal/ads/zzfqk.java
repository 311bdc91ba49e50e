// Stand-in for an ads SDK event (library internal).
package com.google.android.gms.internal.ads;

public class zzfqk {
    public final int zza;
    public final Object zzb;

    public zzfqk(int zza, Object zzb) {
        this.zza = zza;
        this.zzb = zzb;
    }
}

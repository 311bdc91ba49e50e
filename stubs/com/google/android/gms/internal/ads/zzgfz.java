// Stand-in for Tink's AES-GCM parameters (library internal).
package com.google.android.gms.internal.ads;

public class zzgfz {
    public final int zza;
    public final zzgdj zzb;

    public zzgfz(int zza, zzgdj zzb) {
        this.zza = zza;
        this.zzb = zzb;
    }
}

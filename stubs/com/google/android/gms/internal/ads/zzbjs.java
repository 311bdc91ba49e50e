// Stand-in for an ads SDK overlay listener (library internal).
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.internal.overlay.zzaa;

public class zzbjs implements zzaa {
    public final zzbjv zza;

    public zzbjs(zzbjv zza) {
        this.zza = zza;
    }
}

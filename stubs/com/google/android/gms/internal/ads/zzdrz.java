// Stand-in for an ads SDK provider factory (library internal).
package com.google.android.gms.internal.ads;

public class zzdrz {
    public final Object[] zza;

    public zzdrz(Object... zza) {
        this.zza = zza;
    }
}

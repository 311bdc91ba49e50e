// Stand-in for an ads SDK provider factory (library internal).
package com.google.android.gms.internal.ads;

public class zzctm {
    public final Object[] zza;

    public zzctm(Object... zza) {
        this.zza = zza;
    }
}

// Stand-in for an ads SDK provider factory (library internal).
package com.google.android.gms.internal.ads;

public class zzchc {
    public final Object[] zza;

    public zzchc(Object... zza) {
        this.zza = zza;
    }
}

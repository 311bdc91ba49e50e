// Stand-in for an ads SDK provider factory (library internal).
package com.google.android.gms.internal.ads;

public class zzbxm {
    public final Object[] zza;

    public zzbxm(Object... zza) {
        this.zza = zza;
    }
}

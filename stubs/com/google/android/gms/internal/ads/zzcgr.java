// Stand-in for an ads SDK provider factory (library internal).
package com.google.android.gms.internal.ads;

public class zzcgr {
    public final Object[] zza;

    public zzcgr(Object... zza) {
        this.zza = zza;
    }
}

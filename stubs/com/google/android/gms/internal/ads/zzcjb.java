// Stand-in for an ads SDK provider factory (library internal).
package com.google.android.gms.internal.ads;

public class zzcjb {
    public final Object[] zza;

    public zzcjb(Object... zza) {
        this.zza = zza;
    }
}

// Stand-in for an ads SDK provider factory (library internal).
package com.google.android.gms.internal.ads;

public class zzcvb {
    public final Object[] zza;

    public zzcvb(Object... zza) {
        this.zza = zza;
    }
}

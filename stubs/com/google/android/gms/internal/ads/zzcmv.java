// Stand-in for an ads SDK provider factory (library internal).
package com.google.android.gms.internal.ads;

public class zzcmv {
    public final Object[] zza;

    public zzcmv(Object... zza) {
        this.zza = zza;
    }
}

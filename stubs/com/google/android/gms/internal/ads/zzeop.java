// Stand-in for an ads SDK provider factory (library internal).
package com.google.android.gms.internal.ads;

public class zzeop {
    public final Object[] zza;

    public zzeop(Object... zza) {
        this.zza = zza;
    }
}

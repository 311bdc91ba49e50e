// Stand-in for an ads SDK provider factory (library internal).
package com.google.android.gms.internal.ads;

public class zzhfc {
    public final Object[] zza;

    public zzhfc(Object... zza) {
        this.zza = zza;
    }
}

// Stand-in for an ads SDK provider factory (library internal).
package com.google.android.gms.internal.ads;

public class zzhfk {
    public final Object[] zza;

    public zzhfk(Object... zza) {
        this.zza = zza;
    }
}

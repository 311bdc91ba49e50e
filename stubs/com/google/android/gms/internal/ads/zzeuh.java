// Stand-in for an ads SDK provider factory (library internal).
package com.google.android.gms.internal.ads;

public class zzeuh {
    public final Object[] zza;

    public zzeuh(Object... zza) {
        this.zza = zza;
    }
}

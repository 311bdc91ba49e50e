// Stand-in for an ads SDK provider factory (library internal).
package com.google.android.gms.internal.ads;

public class zzevc {
    public final Object[] zza;

    public zzevc(Object... zza) {
        this.zza = zza;
    }
}

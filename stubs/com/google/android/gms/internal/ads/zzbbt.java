// Stand-in for an ads SDK flag (library internal).
package com.google.android.gms.internal.ads;

public class zzbbt {
    public Object zza;

    public zzbbt(Object zza) {
        this.zza = zza;
    }
}

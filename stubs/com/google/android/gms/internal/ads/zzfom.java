// Stand-in for the ads SDK's signal collector exception (library internal).
package com.google.android.gms.internal.ads;

public class zzfom extends Exception {
    public final int zza;

    public zzfom(int zza, Throwable cause) {
        super(cause);
        this.zza = zza;
    }
}

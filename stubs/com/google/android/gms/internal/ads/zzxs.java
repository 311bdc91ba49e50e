// Stand-in for the ads SDK's signal timing reporter (library internal).
package com.google.android.gms.internal.ads;

public class zzxs {
    // The last code reported, its elapsed time and failure.
    public int zza;
    public long zzb;
    public Exception zze;

    public void zzd(int code, long elapsed) {
        zza = code;
        zzb = elapsed;
    }

    public void zzc(int code, long elapsed, Exception failure) {
        zzd(code, elapsed);
        zze = failure;
    }
}

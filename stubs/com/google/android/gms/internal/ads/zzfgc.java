// Stand-in for an ads SDK client request (library internal).
package com.google.android.gms.internal.ads;

public class zzfgc {
    public boolean zza;
    public String zzb;

    public void zzg(boolean success) {
        zza = success;
    }

    public boolean zzk;
    public Throwable zzh;

    public boolean zzk() {
        return zzk;
    }

    public void zzh(Throwable throwable) {
        zzh = throwable;
    }

    public String zzm() {
        return zzb;
    }
}

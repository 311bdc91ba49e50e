// Stand-in for the ads SDK's launch intent info (library internal).
package com.google.android.gms.ads.internal.overlay;

import android.content.Intent;

public class zzc {
    public final String zza;
    public final String zzb;
    public final String zzc;
    public final String zzd;
    public final String zze;
    public final String zzf;
    public final String zzg;
    public final Intent zzh;
    public final Object zzi;
    public final boolean zzj;

    public zzc(String zza, String zzb, String zzc, String zzd, String zze, String zzf, String zzg, Intent zzh,
            Object zzi, boolean zzj) {
        this.zza = zza;
        this.zzb = zzb;
        this.zzc = zzc;
        this.zzd = zzd;
        this.zze = zze;
        this.zzf = zzf;
        this.zzg = zzg;
        this.zzh = zzh;
        this.zzi = zzi;
        this.zzj = zzj;
    }

    public zzc(Intent intent, zzaa listener) {
        this(null, null, null, null, null, null, null, intent, listener, false);
    }

    public zzc(String action, String url, String mimeType, String packageName, String component, String flags,
            String extras, zzaa listener) {
        this(action, url, mimeType, packageName, component, flags, extras, null, listener, false);
    }
}

// Stand-in for the ads SDK's ad value parcel (library internal).
package com.google.android.gms.ads.internal.client;

import android.os.Parcelable;

public class zzt {
    public static Parcelable.Creator<zzt> CREATOR;
    public final int zza;
    public final int zzb;
    public final String zzc;
    public final long zzd;

    public zzt(int zza, int zzb, String zzc, long zzd) {
        this.zza = zza;
        this.zzb = zzb;
        this.zzc = zzc;
        this.zzd = zzd;
    }
}

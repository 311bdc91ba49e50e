// Stand-in for the ads SDK's cached provider (library internal).
package com.google.android.gms.internal.ads;

public class zzhex {
    public final Object zza;

    private zzhex(Object zza) {
        this.zza = zza;
    }

    public static zzhex zzc(Object provider) {
        return new zzhex(provider);
    }
}

// Stand-in for the ads SDK's flag lookup (library internal).
package com.google.android.gms.ads.internal.client;

import com.google.android.gms.internal.ads.zzbbt;

public class zzbd {
    private static final zzbd instance = new zzbd();

    public static zzbd zzc() {
        return instance;
    }

    public Object zzb(zzbbt flag) {
        return flag.zza;
    }
}

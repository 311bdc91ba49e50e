// Stand-in for the ads SDK's signal check (library internal).
package com.google.android.gms.ads.nonagon.signalgeneration;

public class zzaa {
    public static boolean zza;

    public static boolean zzf(Object state) {
        return zza;
    }
}

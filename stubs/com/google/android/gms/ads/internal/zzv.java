// Stand-in for the ads SDK's service registry (library internal).
package com.google.android.gms.ads.internal;

import com.google.android.gms.common.util.DefaultClock;

public class zzv {
    private static final zzv instance = new zzv();
    private static final DefaultClock clock = new DefaultClock();
    // The last reported exception and where it came from.
    public String zza;
    public Throwable zzb;

    public static zzv zzp() {
        return instance;
    }

    public static DefaultClock zzC() {
        return clock;
    }

    public void zzw(String source, Throwable throwable) {
        zza = source;
        zzb = throwable;
    }
}

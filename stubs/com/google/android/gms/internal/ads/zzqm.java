// Stand-in for a measurement SDK queued event-logging task (library internal).
package com.google.android.gms.internal.ads;

import android.os.Bundle;

public class zzqm implements Runnable {
    public final Object zza;
    public final String zzb;
    public final String zzc;
    public final Bundle zzd;
    public final int zze;

    public zzqm(Object owner, String appId, String name, Bundle params, int classId) {
        zza = owner;
        zzb = appId;
        zzc = name;
        zzd = params;
        zze = classId;
    }

    @Override
    public void run() {
    }
}

// Stand-in for the ads SDK's media3 CuesWithTiming (library internal).
package com.google.android.gms.internal.ads;

import java.util.List;

public class zzajs {
    public final List zza;
    public final long zzb;
    public final long zzc;

    public zzajs(List cues, long startTimeUs, long durationUs) {
        this.zza = cues;
        this.zzb = startTimeUs;
        this.zzc = durationUs;
    }
}

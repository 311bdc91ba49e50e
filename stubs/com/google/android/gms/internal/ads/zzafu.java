// Stand-in for the ads SDK's bundled forwarding SeekMap (library internal).
package com.google.android.gms.internal.ads;

public class zzafu implements zzaeb {
    public final Object zza;
    public final zzaeb zzb;

    public zzafu(Object outer, zzaeb seekMap, zzaeb wrapped) {
        this.zza = outer;
        this.zzb = wrapped;
    }
}

// Stand-in for an ML Kit segmentation internal (library internal).
package com.google.android.gms.internal.mlkit_vision_segmentation_bundled;

import java.util.Map;

public class zzbx {
    public final int zza;
    public final Map zzb;

    public zzbx(int value) {
        this(value, null);
    }

    public zzbx(int value, Map map) {
        this.zza = value;
        this.zzb = map;
    }
}

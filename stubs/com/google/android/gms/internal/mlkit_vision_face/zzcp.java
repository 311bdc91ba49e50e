// Stand-in for an ML Kit face internal (library internal).
package com.google.android.gms.internal.mlkit_vision_face;

import java.util.Map;

public class zzcp {
    public final int zza;
    public final Map zzb;

    public zzcp(int size) {
        this(size, null);
    }

    public zzcp(int size, Map map) {
        this.zza = size;
        this.zzb = map;
    }
}

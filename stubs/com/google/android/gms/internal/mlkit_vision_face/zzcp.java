// Stand-in for an ML Kit face internal (library internal).
package com.google.android.gms.internal.mlkit_vision_face;

public class zzcp {
    public final int zza;

    public zzcp(int size) {
        this.zza = size;
    }
}

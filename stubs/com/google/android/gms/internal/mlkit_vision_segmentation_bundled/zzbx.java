// Stand-in for an ML Kit segmentation internal (library internal).
package com.google.android.gms.internal.mlkit_vision_segmentation_bundled;

public class zzbx {
    public final int zza;

    public zzbx(int value) {
        this.zza = value;
    }
}

// Stand-in for the ads SDK's media3 Cue (library internal).
package com.google.android.gms.internal.ads;

import android.graphics.Bitmap;
import android.text.Layout;

public class zzcu {
    public final Bitmap zzd;
    public final float zze;
    public final float zzh;
    public final float zzl;
    public final float zzm;

    /**
     * Drops text, alignments and other arguments that media3's Cue keeps.
     */
    public zzcu(CharSequence text, Layout.Alignment textAlignment, Layout.Alignment multiRowAlignment, Bitmap bitmap,
            float line, int lineType, int lineAnchor, float position, int positionAnchor, int textSizeType,
            float textSize, float size, float bitmapHeight, int windowColor, float shear) {
        this.zzd = bitmap;
        this.zze = line;
        this.zzh = position;
        this.zzl = size;
        this.zzm = bitmapHeight;
    }
}

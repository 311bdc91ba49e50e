// Stand-in for the ads SDK's media3 Consumer (library internal).
package com.google.android.gms.internal.ads;

public interface zzmt {
    void zza_5(zzajs cues);
}

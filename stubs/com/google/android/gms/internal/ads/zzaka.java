// Stand-in for the ads SDK's media3 SubtitleParser (library internal).
package com.google.android.gms.internal.ads;

public interface zzaka {
    void zza(byte[] data, int offset, int length, zzmt output);
}

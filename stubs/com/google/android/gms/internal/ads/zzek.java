// Stand-in for the ads SDK's media3 ParsableByteArray (library internal).
package com.google.android.gms.internal.ads;

public class zzek {
    public byte[] zzd = new byte[0];
    // Read position.
    public int zze;
    // Limit.
    public int zzf;

    public void zzJ(int limit, byte[] data) {
        zzd = data;
        zzf = limit;
        zze = 0;
    }

    /**
     * Unchecked here; media3's setPosition throws outside 0 to limit.
     */
    public void zzL(int position) {
        zze = position;
    }

    public void zzM(int count) {
        zze += count;
    }

    public int zza() {
        return zzf - zze;
    }

    public int zzm() {
        return zzd[zze++] & 255;
    }

    public int zzq() {
        return zzm() << 8 | zzm();
    }
}

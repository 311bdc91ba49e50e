// Stand-in for the ads SDK's media3 ParsableBitArray (library internal).
package com.google.android.gms.internal.ads;

public class zzej {
    public byte[] zza;
    public int zzb;
    // Bit offset within the byte at zzb.
    public int zzc;
    public int zzd;

    public void zzj(zzek buffer) {
        zza = buffer.zzd;
        zzd = buffer.zzf;
        zzb = buffer.zze;
        zzc = 0;
    }
}

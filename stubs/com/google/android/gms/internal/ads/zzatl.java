// Stand-in for an ads SDK protobuf message (library internal).
package com.google.android.gms.internal.ads;

public class zzatl {
    public int zzd;
    public zzgwk zze;

    public static zzgxp zza() {
        return new zzgxp(new zzatl());
    }

    public static void zzf(zzatl message, int value) {
        message.zzd = value;
    }

    public static void zzc(zzatl message, zzgwk bytes) {
        message.zze = bytes;
    }

    public byte[] zzaV() {
        return zze.zza;
    }
}

// Stand-in for the ads SDK's protobuf ByteString (library internal).
package com.google.android.gms.internal.ads;

public class zzgwk {
    public final byte[] zza;

    public zzgwk(byte[] zza) {
        this.zza = zza;
    }
}

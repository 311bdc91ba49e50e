// Stand-in for the ads SDK's protobuf-lite message builder (library internal).
package com.google.android.gms.internal.ads;

public class zzgxp {
    public Object zza;

    public zzgxp(Object message) {
        this.zza = message;
    }

    public void zzbu() {
    }

    public Object zzbn() {
        return zza;
    }
}

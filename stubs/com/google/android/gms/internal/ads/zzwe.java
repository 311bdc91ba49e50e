// Stand-in for the ads SDK's bundled extractor output (library internal): keeps what it is given.
package com.google.android.gms.internal.ads;

public class zzwe implements zzadd {
    public boolean zza;
    public zzaeb zzb;
    public zzaei zzc;

    @Override
    public void zzG() {
        zza = true;
    }

    @Override
    public void zzP(zzaeb seekMap) {
        zzb = seekMap;
    }

    @Override
    public zzaei zzw(int id, int type) {
        return zzc;
    }
}

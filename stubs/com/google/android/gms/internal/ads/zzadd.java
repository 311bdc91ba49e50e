// Stand-in for the ads SDK's bundled ExtractorOutput interface (library internal).
package com.google.android.gms.internal.ads;

public interface zzadd {
    void zzG();

    void zzP(zzaeb seekMap);

    zzaei zzw(int id, int type);
}

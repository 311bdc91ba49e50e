// Stand-in for an ads SDK ping logger (library internal).
package com.google.android.gms.internal.ads;

public class zzfio {
    public final zzfin zzd = new zzfin();
    public final zzfin zzf = new zzfin();
    public final java.util.List<String> pinged = new java.util.ArrayList<>();

    public void zzd(String url, Object a, Object b, Object c) {
        pinged.add(url);
    }
}

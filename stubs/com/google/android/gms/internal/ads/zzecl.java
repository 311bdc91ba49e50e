// Stand-in for an ads SDK load reporter (library internal).
package com.google.android.gms.internal.ads;

public class zzecl {
    public void zzb(zzfbg request, zzfau config, zzeci listener) {
    }
}

// Stand-in for an ads SDK media reader (library internal).
package com.google.android.gms.internal.ads;

public class zzxd {
    public int zzb;
}

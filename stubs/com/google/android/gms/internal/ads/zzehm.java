// Stand-in for an ads SDK loader (library internal).
package com.google.android.gms.internal.ads;

public class zzehm {
    public Object zzb;
}

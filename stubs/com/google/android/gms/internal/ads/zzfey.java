// Stand-in for an ads SDK callback (library internal).
package com.google.android.gms.internal.ads;

public interface zzfey {
    void zza();
}

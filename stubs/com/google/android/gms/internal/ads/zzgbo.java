// Stand-in for the ads SDK's shaded FutureCallback (library internal).
package com.google.android.gms.internal.ads;

public interface zzgbo {
    void zzb(Object result);

    void zza(Throwable throwable);
}

// Stand-in for an ads SDK asynchronous intent listener (library internal).
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.internal.client.zza;
import com.google.android.gms.ads.internal.overlay.zzaa;

import java.util.HashMap;
import java.util.Map;

/**
 * Only stores its four constructor arguments and reacts to nothing.
 */
public class zzbjt implements zzaa {
    public final boolean zza;
    public final zza zzb;
    public final HashMap zzc;
    public final Map zzd;

    public zzbjt(boolean zza, zza zzb, HashMap zzc, Map zzd) {
        this.zza = zza;
        this.zzb = zzb;
        this.zzc = zzc;
        this.zzd = zzd;
    }
}

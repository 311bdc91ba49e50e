// Stand-in for an ads SDK response action (library internal).
package com.google.android.gms.internal.ads;

import org.json.JSONObject;

public class zzfbe {
    public final JSONObject zza;
    public final String zzb;

    public zzfbe(JSONObject zza, String zzb) {
        this.zza = zza;
        this.zzb = zzb;
    }
}

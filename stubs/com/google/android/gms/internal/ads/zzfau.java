// Stand-in for the ads SDK's ad configuration (library internal).
package com.google.android.gms.internal.ads;

import android.util.JsonReader;

import com.google.android.gms.ads.internal.util.zzbs;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the parsed JSON only; zzb simply returns the zzc field.
 */
public class zzfau {
    public final JSONObject zza;
    public boolean zzc;
    public boolean zzaB;

    public zzfau(JsonReader reader) throws IOException, JSONException {
        this.zza = zzbs.zzi(reader);
    }

    public boolean zzb() {
        return zzc;
    }
}

// Stand-in for the ads SDK's common response part (library internal).
package com.google.android.gms.internal.ads;

import android.util.JsonReader;

import com.google.android.gms.ads.internal.util.zzbs;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class zzfax {
    public final JSONObject zza;
    public String zzb;
    public long zzs;
    public long zzt;

    public zzfax(JsonReader reader) throws IOException, JSONException {
        this.zza = zzbs.zzi(reader);
    }
}

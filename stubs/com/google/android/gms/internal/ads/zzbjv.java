// Stand-in for the ads SDK's open handler (library internal).
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.ads.internal.client.zza;
import com.google.android.gms.ads.internal.overlay.zzaa;

import java.util.Map;

/**
 * Records its inputs in fields only: zzb, zzc and zzd return their arguments unchanged, zzj does
 * nothing, and zzl returns the zzc field.
 */
public class zzbjv {
    public zzeat zze;
    public zzaa zzg;
    public boolean zza;
    public int zzb;
    public boolean zzc;

    public static Map zzb(Map params) {
        return params;
    }

    public static Uri zzc(Context context, Object signals, Uri uri, Object view, Object activity, Object ad) {
        return uri;
    }

    public static Uri zzd(Uri uri) {
        return uri;
    }

    public void zzk(boolean opened) {
        zza = opened;
    }

    public void zzm(int code) {
        zzb = code;
    }

    public void zzj(zza host, Map params, boolean adConfig, String response, boolean sc, boolean igCl) {
    }

    public boolean zzl(zza host, Context context, String url, String response) {
        return zzc;
    }
}

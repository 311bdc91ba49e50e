// Stand-in for the ads SDK's ad web view (library internal).
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zza;
import com.google.android.gms.ads.internal.overlay.zzc;

import java.util.Map;

/**
 * Only declares the web view calls; no behaviour is defined here.
 */
public interface zzcel extends zza {
    Context getContext();

    zzfau zzD();

    zzfax zzR();

    boolean zzaF();

    Object zzI();

    Object zzF();

    Object zzi();

    Object zzS();

    void zzaL(Map params, boolean customClose, boolean sc);

    void zzaM(boolean customClose, Map params, String html, String baseUrl, boolean sc);

    void zzaN(boolean customClose, Map params, String url, boolean sc, boolean lockScreen);

    void zzaJ(zzc info, boolean sc, boolean igCl, String response);
}

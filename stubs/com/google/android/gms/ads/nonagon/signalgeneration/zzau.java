// Stand-in for the ads SDK's signal generator (library internal).
package com.google.android.gms.ads.nonagon.signalgeneration;

import android.net.Uri;

import com.google.android.gms.internal.ads.zzfio;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class zzau {
    public String zzA;
    public List<String> zzB;
    public List<String> zzC;
    public zzfio zzq;
    public boolean zzs;
    public final AtomicInteger zzx = new AtomicInteger();

    // True when the host ends with one of the hosts and the path contains one of the paths.
    public static boolean zzX(Uri uri, List<String> hosts, List<String> paths) {
        String host = uri.getHost();
        String path = uri.getPath();
        if (host == null || path == null) {
            return false;
        }
        for (String h : hosts) {
            if (host.endsWith(h)) {
                for (String p : paths) {
                    if (path.contains(p)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static Uri zzaa(Uri uri, String name, String value) {
        return uri.buildUpon().appendQueryParameter(name, value).build();
    }
}

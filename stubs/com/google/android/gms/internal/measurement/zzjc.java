// Stand-in for the measurement SDK's Gservices contract (library internal).
package com.google.android.gms.internal.measurement;

import android.net.Uri;

public class zzjc {
    public static final Uri zza = Uri.parse("content://com.google.android.gsf.gservices");
}

// Stand-in for an ads SDK internal (library internal).
package com.google.android.gms.internal.ads;

public class zzdzt {
    public Object zza;
}

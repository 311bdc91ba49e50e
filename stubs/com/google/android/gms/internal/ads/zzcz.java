// Stand-in for an ads SDK provider factory (library internal).
package com.google.android.gms.internal.ads;

public class zzcz {
    public static final zzcz zza$1_2 = new zzcz();
}

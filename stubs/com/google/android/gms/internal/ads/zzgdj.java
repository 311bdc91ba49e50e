// Stand-in for a Tink AES-GCM parameters variant (library internal).
package com.google.android.gms.internal.ads;

public class zzgdj {
    public static final zzgdj zzc$1 = new zzgdj();
}

// Stand-in for the ads SDK's shaded ImmutableList (library internal).
package com.google.android.gms.internal.ads;

public class zzfww {
    public static final zzfwu zza = new zzfwu();

    public static zzfyi zzo(Object element) {
        zzfyi list = new zzfyi();
        list.add(element);
        return list;
    }
}

// Stand-in for an ads SDK internal (library internal).
package com.google.android.gms.internal.ads;

public class zzdc {
    public static final zzdc zza$2_2 = new zzdc();

    public static void zzd(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}

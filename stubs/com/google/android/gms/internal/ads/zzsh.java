// Stand-in for the ads SDK's null check (library internal).
package com.google.android.gms.internal.ads;

public class zzsh {
    public static void zza(Object reference, String name) {
        if (reference == null) {
            throw new NullPointerException(name + " cannot be null");
        }
    }
}

// Stand-in for Play Services' Preconditions (library internal).
package com.google.android.gms.common.internal;

public final class zzah {
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}

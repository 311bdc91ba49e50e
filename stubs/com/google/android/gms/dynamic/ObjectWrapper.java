// Stand-in for Play Services' ObjectWrapper (library internal).
package com.google.android.gms.dynamic;

public class ObjectWrapper {
    public final Object zza;

    public ObjectWrapper(Object zza) {
        this.zza = zza;
    }
}

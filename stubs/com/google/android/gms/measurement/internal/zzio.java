// Stand-in for the measurement SDK's component holder (library internal).
package com.google.android.gms.measurement.internal;

public class zzio {
    public zzhe zzk;
    public zzil zzl;
    public Object zzp;

    public static void zzT(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}

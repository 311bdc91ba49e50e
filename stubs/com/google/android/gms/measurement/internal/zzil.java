// Stand-in for the measurement SDK's worker scheduler (library internal).
package com.google.android.gms.measurement.internal;

public class zzil {
    public final java.util.List<Runnable> queued = new java.util.ArrayList<>();

    public void zzq(Runnable runnable) {
        queued.add(runnable);
    }

    public void zzg() {
    }
}

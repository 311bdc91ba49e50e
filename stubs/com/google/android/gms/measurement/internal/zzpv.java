// Stand-in for a measurement SDK internal service (library internal).
package com.google.android.gms.measurement.internal;

public class zzpv {
    public zzil zzl;
    public zzio zzn;

    public zzil zzaX() {
        return zzl;
    }

    public void zzM() {
    }
}

// Stand-in for the measurement SDK's worker scheduler (library internal).
package com.google.android.gms.measurement.internal;

public class zzil {
    public void zzg() {
    }
}

// Stand-in for the measurement SDK's logger (library internal).
package com.google.android.gms.measurement.internal;

public class zzhe {
    public final zzhc zzd = new zzhc();
}

// Stand-in for the measurement SDK's script value (library internal).
package com.google.android.gms.internal.measurement;

public interface zzap {
    zzap zzf = new zzap() {
    };
}

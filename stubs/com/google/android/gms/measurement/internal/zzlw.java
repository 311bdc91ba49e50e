// Stand-in for the measurement SDK's event logger (library internal).
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

public class zzlw {
    public Object mBuilder;
    public String origin;
    public String name;
    public Bundle params;

    public void zzP(String origin, String name, Bundle params, boolean z, boolean z2, long timestamp) {
        this.origin = origin;
        this.name = name;
        this.params = params;
    }
}

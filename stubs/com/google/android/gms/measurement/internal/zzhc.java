// Stand-in for the measurement SDK's log level writer (library internal).
package com.google.android.gms.measurement.internal;

public class zzhc {
    public String message;
    public Object arg;

    public void zzb(String message, Object arg) {
        this.message = message;
        this.arg = arg;
    }
}

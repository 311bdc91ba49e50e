// Stand-in for an ads SDK signal callback proxy (library internal).
package com.google.android.gms.internal.ads;

public class zzbtl extends zzaxx implements zzbtn {
    public zzbtl(String descriptor) {
        super(descriptor);
    }
}

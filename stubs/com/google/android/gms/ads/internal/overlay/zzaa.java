// Stand-in for the ads SDK's overlay listener (library internal).
package com.google.android.gms.ads.internal.overlay;

public interface zzaa {
}

// Stand-in for the ads SDK's bundled TrackOutput interface (library internal).
package com.google.android.gms.internal.ads;

public interface zzaei {
}

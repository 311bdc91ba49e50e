// Stand-in for the ads SDK's bundled SeekMap interface (library internal).
package com.google.android.gms.internal.ads;

public interface zzaeb {
}

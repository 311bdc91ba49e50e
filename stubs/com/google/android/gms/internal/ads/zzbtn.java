// Stand-in for an ads SDK signal callback interface (library internal).
package com.google.android.gms.internal.ads;

public interface zzbtn {
}

// Stand-in for an ads SDK media listener (library internal).
package com.google.android.gms.internal.ads;

public interface zzfy {
}

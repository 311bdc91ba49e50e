// Stand-in for an ads SDK internal callback interface (library internal).
package com.google.android.gms.internal.ads;

public interface zzfex {
    Object zza(Object input);
}

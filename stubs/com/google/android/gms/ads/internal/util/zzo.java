// Stand-in for an ads SDK internal holder (library internal).
package com.google.android.gms.ads.internal.util;

public class zzo {
    public Object zzc;
}

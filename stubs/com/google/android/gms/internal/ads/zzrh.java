// Stand-in for the ads SDK's map factory (library internal).
package com.google.android.gms.internal.ads;

import java.util.LinkedHashMap;

public class zzrh {
    public static LinkedHashMap zzb_3(int expectedSize) {
        return new LinkedHashMap(expectedSize);
    }
}

// Stand-in for an ads SDK event receiver (library internal).
package com.google.android.gms.internal.ads;

import java.util.Map;

public interface zzbme {
    void zzd(String event, Map params);
}

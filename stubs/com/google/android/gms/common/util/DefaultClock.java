// Stand-in for Play Services' DefaultClock (library internal).
package com.google.android.gms.common.util;

public class DefaultClock {
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}

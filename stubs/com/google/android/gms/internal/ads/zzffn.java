// Stand-in for the ads SDK's task stage names (library internal).
package com.google.android.gms.internal.ads;

public enum zzffn {
    GMS_SIGNALS, BUILD_URL, HTTP, PRE_PROCESS
}

// Stand-in for the ads SDK's response parse exception (library internal).
package com.google.android.gms.internal.ads;

public class zzfay extends Exception {
    public zzfay(String message, Throwable cause) {
        super(message, cause);
    }
}

// Stand-in for an ads SDK request (library internal).
package com.google.android.gms.internal.ads;

public class zzfbg {
}

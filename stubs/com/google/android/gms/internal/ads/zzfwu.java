// Stand-in for the ads SDK's shaded list iterator (library internal).
package com.google.android.gms.internal.ads;

public class zzfwu {
}

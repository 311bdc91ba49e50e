// Stand-in for an ads SDK click helper (library internal).
package com.google.android.gms.internal.ads;

public class zzeat {
}

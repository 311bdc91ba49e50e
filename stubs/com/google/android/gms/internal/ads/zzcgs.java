// Stand-in for an ads SDK provider (library internal).
package com.google.android.gms.internal.ads;

public class zzcgs {
}

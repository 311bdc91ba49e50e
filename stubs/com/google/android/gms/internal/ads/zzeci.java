// Stand-in for an ads SDK load listener (library internal).
package com.google.android.gms.internal.ads;

public class zzeci {
}

// Stand-in for the ads SDK's shaded RegularImmutableList (library internal).
package com.google.android.gms.internal.ads;

import java.util.ArrayList;

public class zzfyi extends ArrayList<Object> {
    public static final zzfyi zza = new zzfyi();
}

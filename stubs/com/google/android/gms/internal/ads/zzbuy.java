// Stand-in for an ads SDK request parcel (library internal).
package com.google.android.gms.internal.ads;

import android.os.Bundle;

public class zzbuy {
    public Bundle zzm;
}

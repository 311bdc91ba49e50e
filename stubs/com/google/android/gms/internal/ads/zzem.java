// Stand-in for the ads SDK's media3 Clock (library internal).
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;

public interface zzem {
    Object zzd(Looper looper, Handler.Callback callback);
}

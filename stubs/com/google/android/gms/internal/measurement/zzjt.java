// Stand-in for the measurement SDK's Gservices content observer (library internal).
package com.google.android.gms.internal.measurement;

import android.database.ContentObserver;
import android.os.Handler;

public class zzjt extends ContentObserver {
    public zzjt(Handler handler) {
        super(handler);
    }
}

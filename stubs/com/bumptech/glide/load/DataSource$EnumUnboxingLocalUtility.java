// Stand-in for Glide's DataSource helper, here the ads SDK's timing mark (library internal).
package com.bumptech.glide.load;

import android.os.Bundle;

import com.google.android.gms.common.util.DefaultClock;

public class DataSource$EnumUnboxingLocalUtility {
    public static void m(DefaultClock clock, Bundle bundle, String key) {
        bundle.putLong(key, clock.currentTimeMillis());
    }
}

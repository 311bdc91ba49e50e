// Stand-in for the ads SDK's custom tabs check (library internal).
package com.google.android.gms.internal.ads;

import android.content.Context;

import androidx.browser.customtabs.CustomTabsClient;

public class zzbdj {
    public static boolean zzg(Context context) {
        return CustomTabsClient.getPackageName(context) != null;
    }
}

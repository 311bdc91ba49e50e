// Stand-in for Play Services' module install service proxy (library internal).
package com.google.android.gms.common.moduleinstall.internal;

import android.os.Parcel;

public class zaf {
    public final String zab = "com.google.android.gms.common.moduleinstall.internal.IModuleInstallService";
    public Parcel sent;
    public int code;

    public void zac(Parcel data, int code) {
        this.sent = data;
        this.code = code;
    }
}

// Stand-in for the ads SDK's Binder proxy base (library internal).
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.RemoteException;

public class zzaxx {
    public final String descriptor;
    public Parcel sent;
    public int code;

    public zzaxx(String descriptor) {
        this.descriptor = descriptor;
    }

    public Parcel zza() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    /**
     * Only stores them; a real binder proxy transacts instead.
     */
    public void zzda(Parcel data, int code) throws RemoteException {
        this.sent = data;
        this.code = code;
    }
}

// Stand-in for Play Services' module install status callback (library internal).
package com.google.android.gms.common.moduleinstall.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.tasks.TaskCompletionSource;

public class zat extends Binder implements IInterface {
    public final TaskCompletionSource zaa;

    public zat(TaskCompletionSource source) {
        this.zaa = source;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}

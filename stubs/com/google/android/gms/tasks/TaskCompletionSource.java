// Stand-in for Play Services Tasks' TaskCompletionSource.
package com.google.android.gms.tasks;

public class TaskCompletionSource {
    public final zzw zza = new zzw();
}

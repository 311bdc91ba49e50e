// Stand-in for Play Services Tasks' Task implementation (library internal).
package com.google.android.gms.tasks;

public class zzw extends Task {
    public boolean complete;

    // Completes the task once; later calls report false.
    public boolean zzc() {
        if (complete) {
            return false;
        }
        complete = true;
        return true;
    }
}

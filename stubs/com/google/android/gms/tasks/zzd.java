// Stand-in for Play Services Tasks' queued completion listener (library internal).
package com.google.android.gms.tasks;

public interface zzd {
    void zzd(Task task);
}

// Stand-in for a Play Services Tasks internal (library internal).
package com.google.android.gms.tasks;

public class zzc {
}

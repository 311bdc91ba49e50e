// Stand-in for the measurement SDK's control-flow value (library internal).
package com.google.android.gms.internal.measurement;

public class zzag implements zzap {
}

// Stand-in for the ads SDK's component graph (library internal).
package com.google.android.gms.internal.ads;

public class zzchv {
    public zzhex zzc;
    public zzcgs zzf;
    public zzhex zzx;
    public zzhex zzaj;
}

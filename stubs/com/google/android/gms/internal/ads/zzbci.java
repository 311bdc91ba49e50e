// Stand-in for the ads SDK's flag list (library internal).
package com.google.android.gms.internal.ads;

/**
 * Each flag is built holding false, with no key or default beyond that value.
 */
public class zzbci {
    public static final zzbbt zzcq = new zzbbt(false);
    public static final zzbbt zzcr = new zzbbt(false);
    public static final zzbbt zzeN = new zzbbt(false);
    public static final zzbbt zzeS = new zzbbt(false);
    public static final zzbbt zzhv = new zzbbt(false);
    public static final zzbbt zzio = new zzbbt(false);
    public static final zzbbt zzip = new zzbbt(false);
    public static final zzbbt zziK = new zzbbt(false);
    public static final zzbbt zzkg = new zzbbt(false);
    public static final zzbbt zzkO = new zzbbt(false);
    public static final zzbbt zzlY = new zzbbt(false);
    public static final zzbbt zzmN = new zzbbt(false);
}

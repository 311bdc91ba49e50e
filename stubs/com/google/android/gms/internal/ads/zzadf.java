// Stand-in for the ads SDK's bundled ExtractorInput interface (library internal).
package com.google.android.gms.internal.ads;

import java.io.IOException;

/**
 * Only declares the extractor input calls; nothing here carries behaviour.
 */
public interface zzadf {
    int zza(byte[] buffer, int offset, int length) throws IOException;

    long zzd();

    long zze();

    long zzf();

    void zzg(int length) throws IOException;

    void zzh(byte[] buffer, int offset, int length) throws IOException;

    void zzi(byte[] buffer, int offset, int length) throws IOException;

    void zzj();

    void zzk(int length) throws IOException;

    boolean zzm(byte[] buffer, int offset, int length, boolean allowEnd) throws IOException;

    boolean zzn(byte[] buffer, int offset, int length, boolean allowEnd) throws IOException;
}

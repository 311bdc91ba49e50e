// Stand-in for the ads SDK's bundled extractor input (library internal), reading a byte array.
package com.google.android.gms.internal.ads;

import java.io.EOFException;

/**
 * Reads and peeks over an in-memory byte array: zzd is the read position and zzf how far peeking
 * has gone past it, and every read or skip resets zzf to zero.
 */
public class zzacr {
    private final byte[] data;
    // Length, read position, and peek position past the read position.
    public long zzc;
    public long zzd;
    public int zzf;

    public zzacr(byte[] data) {
        this.data = data;
        this.zzc = data.length;
    }

    public int zza(byte[] buffer, int offset, int length) {
        int count = (int) Math.min(length, zzc - zzd);
        if (count <= 0) {
            return -1;
        }
        System.arraycopy(data, (int) zzd, buffer, offset, count);
        zzd += count;
        zzf = 0;
        return count;
    }

    public long zze() {
        return zzd + zzf;
    }

    public boolean zzl(int length, boolean allowEnd) throws EOFException {
        if (zze() + length > zzc) {
            if (allowEnd) {
                return false;
            }
            throw new EOFException();
        }
        zzf += length;
        return true;
    }

    public boolean zzm(byte[] buffer, int offset, int length, boolean allowEnd) throws EOFException {
        if (!zzl(length, allowEnd)) {
            return false;
        }
        System.arraycopy(data, (int) (zze() - length), buffer, offset, length);
        return true;
    }

    public boolean zzn(byte[] buffer, int offset, int length, boolean allowEnd) throws EOFException {
        if (zzd + length > zzc) {
            if (allowEnd) {
                return false;
            }
            throw new EOFException();
        }
        System.arraycopy(data, (int) zzd, buffer, offset, length);
        zzo(length);
        return true;
    }

    public void zzo(int length) throws EOFException {
        if (zzd + length > zzc) {
            throw new EOFException();
        }
        zzd += length;
        zzf = 0;
    }
}

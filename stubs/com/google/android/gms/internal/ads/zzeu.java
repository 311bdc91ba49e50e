// Stand-in for the ads SDK's media3 Util (library internal).
package com.google.android.gms.internal.ads;

import android.os.Build;

import java.util.Arrays;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * zza mirrors the device API level; zzO doubles the output array whenever inflation fills it,
 * needs a non-null inflater and resets it before returning on every path.
 */
public class zzeu {
    public static final int zza = Build.VERSION.SDK_INT;

    // Inflates the input's remaining bytes into the output; false when they are not whole zlib data.
    public static boolean zzO(zzek input, zzek output, Inflater inflater) {
        if (input.zza() <= 0) {
            return false;
        }
        if (output.zzd.length < input.zza()) {
            output.zzd = new byte[input.zza() * 2];
        }
        inflater.setInput(input.zzd, input.zze, input.zza());
        try {
            int size = 0;
            while (true) {
                size += inflater.inflate(output.zzd, size, output.zzd.length - size);
                if (inflater.finished()) {
                    output.zzf = size;
                    return true;
                }
                if (inflater.needsDictionary() || inflater.needsInput()) {
                    return false;
                }
                if (size == output.zzd.length) {
                    output.zzd = Arrays.copyOf(output.zzd, size * 2);
                }
            }
        } catch (DataFormatException e) {
            return false;
        } finally {
            inflater.reset();
        }
    }
}

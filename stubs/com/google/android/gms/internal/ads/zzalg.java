// Stand-in for the ads SDK's media3 VobsubParser cue builder (library internal).
package com.google.android.gms.internal.ads;

import android.graphics.Rect;

import java.util.Arrays;

public class zzalg {
    public final int[] zza = new int[4];
    public boolean zzb;
    public boolean zzc;
    public int[] zzd;
    public int zze;
    public int zzf;
    public Rect zzg;
    public int zzh = -1;
    public int zzi = -1;

    // A 4-bit alpha scaled to 0-255 replaces the colour's alpha.
    public static int zzf(int color, int alpha) {
        return (color & 0xFFFFFF) | ((alpha * 17) << 24);
    }

    // Decodes the run-length coded rows of one field (even or odd) into the pixels.
    public void zzg(zzej bits, boolean even, Rect area, int[] pixels) {
        int width = area.width();
        int x = 0;
        int y = even ? 0 : 1;
        while (true) {
            int value = 0;
            for (int count = 1; value < count && count <= 64; count <<= 2) {
                if ((bits.zzd - bits.zzb) * 8 - bits.zzc < 4) {
                    value = 0;
                    break;
                }
                value = value << 4 | (bits.zza[bits.zzb] >> (4 - bits.zzc)) & 15;
                bits.zzc += 4;
                if (bits.zzc == 8) {
                    bits.zzc = 0;
                    bits.zzb++;
                }
            }
            int length = Math.min(value < 4 ? width : value >> 2, width - x);
            Arrays.fill(pixels, y * width + x, y * width + x + length, zza[value & 3]);
            x += length;
            if (x >= width) {
                y += 2;
                if (y >= area.height()) {
                    return;
                }
                x = 0;
                if (bits.zzc != 0) {
                    bits.zzc = 0;
                    bits.zzb++;
                }
            }
        }
    }
}

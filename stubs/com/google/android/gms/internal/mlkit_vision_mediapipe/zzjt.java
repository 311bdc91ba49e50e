// Stand-in for ML Kit's protobuf output sizes (library internal).
package com.google.android.gms.internal.mlkit_vision_mediapipe;

public final class zzjt {
    // Bytes of value as an unsigned varint.
    public static int zzz(int value) {
        int size = 1;
        while ((value & ~0x7F) != 0) {
            value >>>= 7;
            size++;
        }
        return size;
    }
}

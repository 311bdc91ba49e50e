// Stand-in for the ads SDK's protobuf ByteString factory (library internal).
package com.google.android.gms.internal.ads;

import java.util.Arrays;

public class zzgwn {
    public static zzgwk zzv(byte[] bytes, int offset, int length) {
        return new zzgwk(Arrays.copyOfRange(bytes, offset, offset + length));
    }
}

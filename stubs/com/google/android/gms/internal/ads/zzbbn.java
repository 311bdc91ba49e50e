// Stand-in for an ads SDK protobuf message holder (library internal).
package com.google.android.gms.internal.ads;

import java.nio.ByteBuffer;

public final class zzbbn {
    public static final class zzaf {
        public static final class zza {
            private long zzd;

            public static zzgxp zzn$1() {
                return new zzgxp(new zza());
            }

            public static void zzat(zza message, long value) {
                message.zzd = value;
            }

            /**
             * Eight big-endian bytes here, not protobuf wire format.
             */
            public byte[] zzaV() {
                return ByteBuffer.allocate(8).putLong(zzd).array();
            }
        }
    }
}

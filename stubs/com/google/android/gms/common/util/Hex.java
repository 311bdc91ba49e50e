// Stand-in for Play Services' IOUtils helper under the name Hex (library internal).
package com.google.android.gms.common.util;

import java.io.Closeable;
import java.io.IOException;

public class Hex {
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}

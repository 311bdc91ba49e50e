// Stand-in for CameraX's ReadableConfig$-CC string helper (library internal).
package androidx.camera.core.impl;

public class ReadableConfig$_CC {
    public static String m(String a, String b) {
        return a + b;
    }
}

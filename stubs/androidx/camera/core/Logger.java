// Stand-in for CameraX's Logger (library internal).
package androidx.camera.core;

public final class Logger {
    public static void d(String tag) {
    }
}

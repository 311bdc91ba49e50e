// Stand-in for CameraX's ImmediateSurface (library internal).
package androidx.camera.core.impl;

public class ImmediateSurface {
    public boolean closed;

    public void close() {
        closed = true;
    }
}

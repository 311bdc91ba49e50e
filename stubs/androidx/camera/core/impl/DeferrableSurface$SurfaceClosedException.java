// Stand-in for CameraX's DeferrableSurface.SurfaceClosedException (library internal).
package androidx.camera.core.impl;

public final class DeferrableSurface$SurfaceClosedException extends Exception {
    /**
     * Typed as ImmediateSurface here, while CameraX keeps any DeferrableSurface.
     */
    public final ImmediateSurface mDeferrableSurface;

    public DeferrableSurface$SurfaceClosedException(String message, ImmediateSurface surface) {
        super(message);
        this.mDeferrableSurface = surface;
    }
}

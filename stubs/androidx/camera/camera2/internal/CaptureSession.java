// Stand-in for CameraX's CaptureSession (library internal).
package androidx.camera.camera2.internal;

import androidx.camera.core.impl.utils.futures.ImmediateFuture$ImmediateFailedFuture;

import com.google.common.util.concurrent.ListenableFuture;

public class CaptureSession {
    public boolean closed;
    public boolean released;

    /**
     * Only sets a flag, unlike CameraX, which also closes the open camera capture session.
     */
    public void close() {
        closed = true;
    }

    public ListenableFuture release() {
        released = true;
        return new ImmediateFuture$ImmediateFailedFuture(1, null);
    }
}

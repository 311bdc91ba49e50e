// Stand-in for CameraX's SynchronizedCaptureSessionImpl (library internal).
package androidx.camera.camera2.internal;

public class SynchronizedCaptureSessionImpl {
}

// Stand-in for CameraX's CameraX (library internal).
package androidx.camera.core;

import java.util.concurrent.Executor;

public class CameraX {
    public Executor mCameraExecutor;
}

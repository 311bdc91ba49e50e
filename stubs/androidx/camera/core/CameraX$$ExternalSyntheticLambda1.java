// Stand-in for CameraX's queued initialization step (library internal): keeps its inputs.
package androidx.camera.core;

import androidx.concurrent.futures.CallbackToFutureAdapter$Completer;

import java.util.concurrent.Executor;

public final class CameraX$$ExternalSyntheticLambda1 implements Runnable {
    public final CameraX f$0;
    public final Object f$1;
    public final Executor f$2;
    public final int f$3;
    public final CallbackToFutureAdapter$Completer f$4;
    public final long f$5;

    public CameraX$$ExternalSyntheticLambda1(CameraX cameraX, Object context, Executor executor, int attempt, CallbackToFutureAdapter$Completer completer, long startMs) {
        f$0 = cameraX;
        f$1 = context;
        f$2 = executor;
        f$3 = attempt;
        f$4 = completer;
        f$5 = startMs;
    }

    /**
     * Does nothing here, while CameraX's step runs an initialization attempt with these inputs.
     */
    @Override
    public void run() {
    }
}

// Stand-in for WorkManager's Worker$1 runnable, here Glide's active-resources cleanup loop (library internal).
package androidx.work;

import androidx.transition.TransitionValuesMaps;

import com.bumptech.glide.load.engine.ActiveResources$ResourceWeakReference;

import java.lang.ref.ReferenceQueue;

public class Worker$1 implements Runnable {
    private final TransitionValuesMaps resources;

    public Worker$1(int kind, TransitionValuesMaps resources) {
        this.resources = resources;
    }

    // Hands every reference that the garbage collector queues to cleanupActiveReference.
    @Override
    public void run() {
        try {
            while (true) {
                resources.cleanupActiveReference(
                        (ActiveResources$ResourceWeakReference) ((ReferenceQueue) resources.mIdValues).remove());
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}

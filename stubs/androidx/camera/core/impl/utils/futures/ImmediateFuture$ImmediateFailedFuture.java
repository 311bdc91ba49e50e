// Stand-in for CameraX's immediate futures (library internal): tag 0 failed with an exception, tag 1 done with a value.
package androidx.camera.core.impl.utils.futures;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public final class ImmediateFuture$ImmediateFailedFuture implements ListenableFuture {
    private final int tag;
    private final Object value;

    public ImmediateFuture$ImmediateFailedFuture(int tag, Object value) {
        this.tag = tag;
        this.value = value;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        executor.execute(listener);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return false;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public boolean isDone() {
        return true;
    }

    @Override
    public Object get() throws ExecutionException {
        // Tag 1 completes with the stored value, unlike CameraX's ImmediateFailedFuture, which
        // always throws its cause.
        if (tag == 0) {
            throw new ExecutionException((Throwable) value);
        }
        return value;
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws ExecutionException {
        return get();
    }
}

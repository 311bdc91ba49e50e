/*
 * Checks where zzu sends each runnable for each constructor. The default constructor and mode 1
 * post to a Handler's looper, mode 2 runs on a given executor at background thread priority, and
 * mode 4 queues onto a worker reached through a logger. Runnables posted to the main looper wait
 * until the test idles it.
 */
package com.google.android.gms.tasks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import androidx.emoji2.text.EmojiProcessor;

import com.google.android.gms.measurement.internal.*;

import java.util.*;
import java.util.concurrent.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class zzuTest {
    @Test
    public void handlerModesPostToTheirLooper() {
        List<String> ran = new ArrayList<>();
        EmojiProcessor processor = new EmojiProcessor();
        // Mode 1 posts through this handler, so it must be set before execute. Pointing it at the
        // main looper lets one idle run both posts in order.
        processor.mMetadataRepo = new Handler(Looper.getMainLooper());
        new zzu().execute(() -> ran.add("main"));
        new zzu(1, processor).execute(() -> ran.add("emoji"));
        assertTrue(ran.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("main", "emoji"), ran);
    }

    @Test
    public void executorModeRunsAtBackgroundPriority() throws Exception {
        ExecutorService pool = Executors.newSingleThreadExecutor();
        int[] priority = {0};
        // The priority is read inside the task, on the pool thread, so it reflects what mode 2 set
        // for the run.
        new zzu(2, pool).execute(() -> priority[0] = Process.getThreadPriority(Process.myTid()));
        pool.shutdown();
        // Waits for the pool to finish before reading the captured priority.
        assertTrue(pool.awaitTermination(5, TimeUnit.SECONDS));
        assertEquals(Process.THREAD_PRIORITY_BACKGROUND, priority[0]);
    }

    @Test
    public void dispatcherModeQueuesOnCurrentWorker() {
        zzlw logger = new zzlw();
        zzio io = new zzio();
        logger.mBuilder = io;
        zzu executor = new zzu(4, logger);
        // With no io.zzl worker, execute throws IllegalStateException. Once one is set, the
        // runnable is queued there rather than run.
        assertThrows(IllegalStateException.class, () -> executor.execute(() -> { }));
        io.zzl = new zzil();
        Runnable task = () -> { };
        executor.execute(task);
        assertEquals(List.of(task), io.zzl.queued);
    }
}

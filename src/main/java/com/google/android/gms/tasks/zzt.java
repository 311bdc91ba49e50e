/*
 * An Executor that posts to the Glide UI-thread handler when the id is 2, and otherwise runs the
 * runnable immediately on the calling thread.
 */
package com.google.android.gms.tasks;

import com.bumptech.glide.util.Util;

import java.util.concurrent.Executor;

public final class zzt implements Executor {
    public static volatile zzt sDirectExecutor;
    public final int $r8$classId;

    public zzt(int i) {
        this.$r8$classId = i;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.$r8$classId) {
            case 0:
                // Inline run, so any exception reaches the caller of execute.
                runnable.run();
                return;
            case 1:
                runnable.run();
                return;
            case 2:
                Util.getUiThreadHandler().post(runnable);
                return;
            case 3:
                runnable.run();
                return;
            default:
                runnable.run();
                return;
        }
    }
}

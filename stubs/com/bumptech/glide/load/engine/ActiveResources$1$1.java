// Stand-in for Glide's background-priority Runnable wrapper (library internal).
package com.bumptech.glide.load.engine;

import android.os.Process;

public class ActiveResources$1$1 implements Runnable {
    private final Runnable runnable;

    public ActiveResources$1$1(Runnable runnable, int classId) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        runnable.run();
    }
}

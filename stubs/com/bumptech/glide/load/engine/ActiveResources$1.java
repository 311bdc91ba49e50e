// Stand-in for Glide's ActiveResources thread factory (library internal).
package com.bumptech.glide.load.engine;

import java.util.concurrent.ThreadFactory;

public class ActiveResources$1 implements ThreadFactory {
    public ActiveResources$1(int kind) {
    }

    // A daemon thread, so the endless cleanup loop never keeps the process alive.
    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "glide-active-resources");
        thread.setDaemon(true);
        return thread;
    }
}

// Stand-in for Play Services Tasks' Tasks.
package com.google.android.gms.tasks;

public final class Tasks {
    public static <TResult> Task<TResult> forResult(TResult result) {
        Task<TResult> task = new Task<>();
        task.result = result;
        return task;
    }
}

// Stand-in for WorkManager's BatteryNotLowTracker (library internal).
package androidx.work.impl.constraints.trackers;

import android.content.Context;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public class BatteryNotLowTracker {
    /**
     * Only holds its inputs, unlike WorkManager's tracker, which also tracks state.
     */
    public final Context context;
    public final TaskExecutor taskExecutor;

    public BatteryNotLowTracker(Context context, TaskExecutor taskExecutor) {
        this.context = context;
        this.taskExecutor = taskExecutor;
    }
}

// Stand-in for WorkManager's TaskExecutor (library internal).
package androidx.work.impl.utils.taskexecutor;

public interface TaskExecutor {
}

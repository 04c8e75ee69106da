/*
 * Owns one TaskExecutor, built with a pool size of 8 and the caller's thread factory, and forwards
 * every operation to it, so all builders and task moves share one pool.
 */
package com.renvivel.common.downloader;

import java.util.Collection;
import java.util.concurrent.ThreadFactory;

public class DownloadExecutor {
    public final TaskExecutor executor;

    // the pool size is fixed; maxConnectionCount is not used
    public DownloadExecutor(final int maxConnectionCount, final ThreadFactory threadFactory) {
        executor = TaskExecutor.create(8, threadFactory);
    }

    public final DownloadRequestBuilder newSerialExecutor() {
        return new DownloadRequestBuilder(executor);
    }

    public final Collection<Runnable> removeTasks(final Object partitionKey) {
        return executor.removeTasksByKey(partitionKey);
    }

    /**
     * Takes a collection such as the one removeTasks returns and submits it back to the same
     * executor.
     */
    public final void requeueTasks(final Collection<Runnable> tasks) {
        executor.executeAll(tasks);
    }
}

/*
 * Fixed-size thread pool that runs DownloadTask2 instances from a TaskQueue. It tracks which tasks
 * are executing, so key changes and removals reach running tasks as well as queued ones.
 * activeTasks is guarded by the TaskQueue's monitor, the same lock TaskQueue's synchronized
 * methods take, so queue edits and the active set change together. Tasks must go through execute,
 * because the submit-style wrapping is refused.
 */
package com.renvivel.common.downloader;

import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskExecutor extends ThreadPoolExecutor {
    public final TaskQueue taskQueue;
    /**
     * Identity-based, so each task is tracked as an instance regardless of equals.
     */
    public final Set<Runnable> activeTasks;

    public TaskExecutor(final int parallelism, final TaskQueue taskQueue, final ThreadFactory threadFactory) {
        // Core and maximum sizes are equal, so the pool stays at parallelism threads. The queue's
        // fifo lane gets the same capacity.
        super(parallelism, parallelism, 0, TimeUnit.MILLISECONDS, taskQueue, threadFactory);
        this.activeTasks = Collections.newSetFromMap(new IdentityHashMap<Runnable, Boolean>());
        this.taskQueue = taskQueue;
    }

    public static TaskExecutor create(final int parallelism, final ThreadFactory threadFactory) {
        return new TaskExecutor(parallelism, new TaskQueue(parallelism), threadFactory);
    }

    @Override public BlockingQueue<Runnable> getQueue() {
        return this.taskQueue;
    }

    public TaskQueue getTaskQueue() {
        return this.taskQueue;
    }

    @Override public void beforeExecute(final Thread t, final Runnable r) {
        synchronized (taskQueue) {

            this.activeTasks.add(r);
        }
        super.beforeExecute(t, r);
    }


    public void updateKey(final Object key) {
        synchronized (taskQueue) {
            this.taskQueue.updateKeyIfCurrent(key, activeTasks);
        }

    }



    /**
     * Holding the queue lock across the loop keeps a concurrent prioritize or removeTasksByKey
     * from seeing only part of the batch. execute's offer re-enters the same monitor.
     */
    public void executeAll(final Collection<Runnable> tasks) {
        synchronized (taskQueue) {
            for (final Runnable task : tasks) {
                this.execute(task);
            }
        }
    }

    @Override
    public void afterExecute(final Runnable r, final Throwable t) {
        super.afterExecute(r, t);
        synchronized (taskQueue) {
            this.activeTasks.remove(r);

            final DownloadTask2 task = (DownloadTask2) r;
            // A task that ended because of a pause goes back into the priority lane, where it is
            // ordered by its original sort key.
            if (task.isPaused()) {
                this.taskQueue.addTask(task);
            }
        }
    }

    /**
     * Refused so that every queued Runnable is the DownloadTask2 itself, since the queue and
     * afterExecute cast to that type.
     */
    @Override
    public <T> RunnableFuture<T> newTaskFor(final Runnable runnable, final T value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public <T> RunnableFuture<T> newTaskFor(final Callable<T> callable) {
        throw new UnsupportedOperationException();
    }

    public Object getLock() {
        return taskQueue;
    }

    public void prioritize(final Object key) {
        synchronized (taskQueue) {
            this.taskQueue.replaceKey(key, activeTasks);
        }
    }

    public Collection<Runnable> removeTasksByKey(final Object key) {
        synchronized (taskQueue) {
            Objects.requireNonNull(key, "key == null");
            return this.taskQueue.removeByKey(key, activeTasks);
        }
    }


}

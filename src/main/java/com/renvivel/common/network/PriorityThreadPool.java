/*
 * Runs only NetworkTask instances on a pool whose queue favours a current running priority.
 * execute tracks each task and, when a task outranks that priority, raises the priority and pauses
 * lower tasks. afterExecute drops finished tasks and lowers the priority once nothing at the
 * current rank remains. It also resumes paused tasks and puts them back in the queue. Both paths
 * change runningTasks and runningPriority under one lock.
 */
package com.renvivel.common.network;

import com.renvivel.perfectlib.internal.DebugConfig;
import app.prefs.Logger2;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public final class PriorityThreadPool extends ThreadPoolExecutor {
    public final PriorityTaskQueue taskQueue;
    /**
     * The constructor also pushes this initial value into the queue, so the two agree from the
     * first task.
     */
    public NetworkTaskManager.Priority runningPriority = NetworkTaskManager.Priority.LOW;
    public final ReentrantLock lock = new ReentrantLock();
    /**
     * A task enters in execute before it reaches the pool, so this set covers queued tasks as well
     * as running ones. It leaves only when it finishes without being suspended.
     */
    public final Set<Runnable> runningTasks = new HashSet<>();

    public PriorityThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, PriorityTaskQueue workQueue, ThreadFactory threadFactory) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
        taskQueue = workQueue;
        taskQueue.setRunningPriority(runningPriority);
    }

    public static PriorityThreadPool create(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, ThreadFactory threadFactory) {
        return new PriorityThreadPool(corePoolSize, maximumPoolSize, keepAliveTime, unit, new PriorityTaskQueue(), threadFactory);
    }

    @Override
    public final void afterExecute(Runnable r, Throwable t) {
        NetworkLog.log("NetworkTaskExecutor", "[afterExecute] start. runningTasks.size()=" + runningTasks.size() + ", taskQueue.size()=" + taskQueue.size());
        super.afterExecute(r, t);
        lock.lock();
        try {
            NetworkTask task = (NetworkTask) r;
            // A suspended task stays in the set because it is queued again below.
            if (!task.isSuspended()) {
                NetworkLog.log("NetworkTaskExecutor", "[afterExecute] remove from runningTasks");
                runningTasks.remove(r);
            }

            NetworkLog.log("NetworkTaskExecutor", "[afterExecute] checking priority. runningTasks.size()=" + runningTasks.size());
            // If no remaining task has runningPriority, the priority becomes the highest rank
            // among the remaining tasks, or LOW when the set is empty. For example, if the last
            // task at the current rank finishes and only LOW tasks remain, the priority falls to
            // LOW.
            boolean resetPriority = true;
            NetworkTaskManager.Priority nextPriority = NetworkTaskManager.Priority.LOW;
            for (Runnable runningTask : runningTasks) {
                NetworkTask networkTask = (NetworkTask) runningTask;
                if (networkTask.getPriority() == runningPriority) {
                    NetworkLog.log("NetworkTaskExecutor", "[afterExecute] has same priority task");
                    resetPriority = false;
                } else {
                    NetworkLog.log("NetworkTaskExecutor", "[afterExecute] higher priority found");
                    if (nextPriority.compareTo(networkTask.getPriority()) <= 0) {
                        nextPriority = networkTask.getPriority();
                    }
                }
            }
            NetworkLog.log("NetworkTaskExecutor", "[afterExecute] resetPriority=" + resetPriority + ", nextPriority=" + nextPriority + ", runningPriority=" + runningPriority);
            if (resetPriority && nextPriority != runningPriority) {
                NetworkLog.log("NetworkTaskExecutor", "[afterExecute] update priority to " + nextPriority);
                setRunningPriority(nextPriority);
            }

            // A task stopped by a pause goes back into the queue to run again later
            if (task.isSuspended()) {
                NetworkLog.log("NetworkTaskExecutor", "[afterExecute] networkTask resume start");
                task.resume();
                // The task goes straight into the work queue instead of through execute, so it is
                // neither counted again nor checked for promotion. If the queue refuses it, its
                // future fails with RejectedExecutionException.
                if (!taskQueue.offerTask(task)) {
                    NetworkLog.log("NetworkTaskExecutor", "[afterExecute] networkTask offer failed");
                    task.fail(new RejectedExecutionException("offer task queue failed"));
                }
                NetworkLog.log("NetworkTaskExecutor", "[afterExecute] networkTask resume end");
            }
        } finally {
            lock.unlock();
        }
        NetworkLog.log("NetworkTaskExecutor", "[afterExecute] end. runningTasks.size()=" + runningTasks.size() + ", taskQueue.size()=" + taskQueue.size());
    }

    public final void setRunningPriority(NetworkTaskManager.Priority priority) {
        NetworkLog.log("NetworkTaskExecutor", "[setRunningPriority] start. priority=" + priority);
        // Both callers in this class already hold the lock when they get here.
        taskQueue.setRunningPriority(priority);
        NetworkLog.log("NetworkTaskExecutor", "[setRunningPriority] priority of queue updated");
        runningPriority = priority;
        NetworkLog.log("NetworkTaskExecutor", "[setRunningPriority] end");
    }

    /**
     * This only sets a flag; each task stops at its next throwIfStopped check, and afterExecute
     * then queues it again. Tasks still waiting in the queue are marked too and stop as soon as
     * run starts.
     */
    public final void pauseLowerPriorityTasks() {
        NetworkLog.log("NetworkTaskExecutor", "[pauseRunningTasks] start");
        for (Runnable runningTask : runningTasks) {
            NetworkTask networkTask = (NetworkTask) runningTask;
            if (networkTask.getPriority().compareTo(runningPriority) < 0) {
                networkTask.pause();
            }
        }
        NetworkLog.log("NetworkTaskExecutor", "[pauseRunningTasks] end");
    }

    @Override
    public final void execute(Runnable r) {
        NetworkLog.log("NetworkTaskExecutor", "[execute] start. r=" + r + ", runningTasks.size()=" + runningTasks.size() + ", taskQueue.size()=" + taskQueue.size());
        // afterExecute casts every finished runnable to NetworkTask, so other types are refused
        // here.
        if (!(r instanceof NetworkTask)) {
            throw new IllegalArgumentException("Runnable must be NetworkTask instance");
        }
        lock.lock();
        try {
            NetworkTask task = (NetworkTask) r;
            NetworkLog.log("NetworkTaskExecutor", "[execute] add to runningTasks");
            runningTasks.add(task);

            NetworkLog.log("NetworkTaskExecutor", "[execute] check priority. runningPriority=" + runningPriority + ", task.getPriority()=" + task.getPriority());
            // Ranks follow enum order, and the promotion happens before super.execute, so the
            // queue already favours the new rank when the task is handed to the pool.
            if (runningPriority.compareTo(task.getPriority()) < 0) {
                NetworkLog.log("NetworkTaskExecutor", "[execute] need to promote priority");
                setRunningPriority(task.getPriority());
                pauseLowerPriorityTasks();
            }

            NetworkLog.log("NetworkTaskExecutor", "[execute] super.execute()");
            super.execute(task);
        } finally {
            lock.unlock();
        }
        NetworkLog.log("NetworkTaskExecutor", "[execute] end. r=" + r + ", runningTasks.size()=" + runningTasks.size() + ", taskQueue.size()=" + taskQueue.size());
    }

    public static final class NetworkLog {
        public static int log(String tag, String msg) {
            // Returns 0 without logging when request-scheduling debugging is off.
            return DebugConfig.current.requestScheduling ? Logger2.debug(tag, msg) : 0;
        }
    }
}

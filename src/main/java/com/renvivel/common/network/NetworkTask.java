/*
 * Wraps network work as a Runnable whose result or exception is stored in a SettableFuture, along
 * with a priority and a creation time. run checks for cancellation or a pause, then calls compute
 * and records what it produced. Pausing is cooperative: compute should call throwIfStopped, whose
 * PausedException run turns into the suspended flag so an executor can queue the task again.
 */
package com.renvivel.common.network;

import com.renvivel.thirdparty.com.google.common.util.concurrent.ListenableFuture;

import java.util.Objects;
import com.renvivel.thirdparty.com.google.common.util.concurrent.SettableFuture;

public abstract class NetworkTask<Result> implements Runnable {
    public final SettableFuture<Result> result = SettableFuture.create();
    public final NetworkTaskManager.Priority priority;
    /**
     * This is taken when the task object is built, not when it first runs.
     */
    public final long startNanos = System.nanoTime();
    /**
     * Both flags are volatile because pause and resume are called from threads other than the one
     * running the task.
     */
    public volatile boolean paused;
    public volatile boolean suspended;

    public NetworkTask(NetworkTaskManager.Priority priority) {
        this.priority = Objects.requireNonNull(priority, "priority must not be null");
    }

    public final boolean fail(Throwable e) {
        return result.setException(e);
    }

    public final NetworkTaskManager.Priority getPriority() {
        return priority;
    }

    public abstract Result compute();

    @Override
    public final void run() {
        try {
            throwIfStopped();
            final Result output = compute();
            result.set(output);
        } catch (PausedException e) {
            // Marked so the executor puts the task back into its queue
            suspended = true;
        } catch (Throwable e) {
            result.setException(e);
        }
    }

    public final void throwIfStopped() {
        if (result.isCancelled()) {
            throw new CancelledException();
        }
        if (paused) {
            throw new PausedException();
        }
    }

    public boolean cancel(boolean mayInterruptIfRunning) {
        return result.cancel(mayInterruptIfRunning);
    }

    public final void pause() {
        paused = true;
    }

    public final boolean isSuspended() {
        return suspended;
    }

    /**
     * Clears both flags, so the next run call checks again and calls compute from the start.
     */
    public final void resume() {
        paused = false;
        suspended = false;
    }

    public final long getStartNanos() {
        return startNanos;
    }

    public ListenableFuture<Result> getFuture() {
        return result;
    }

    public static class StopSignal extends RuntimeException {
    }

    public static final class PausedException extends StopSignal {
    }

    public static final class CancelledException extends StopSignal {
    }
}

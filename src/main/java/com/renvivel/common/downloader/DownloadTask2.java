/*
 * Base for a download job that runs on a pool thread and is itself a future that completes with
 * its target file. A subclass supplies prepare and download. run resets the control flags, calls
 * both, and maps the outcome onto the future. pause and stop only set volatile flags; download can
 * call checkState, whose unchecked exceptions unwind back into run. A paused run leaves the future
 * pending and sets paused, which TaskExecutor reads afterwards to requeue the task.
 */
package com.renvivel.common.downloader;

import android.os.Process;

import app.prefs.Logger2;
import com.renvivel.thirdparty.com.google.common.util.concurrent.ForwardingListenableFuture;
import com.renvivel.thirdparty.com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.net.URI;
import java.util.Objects;
import java.util.concurrent.Future;
import com.renvivel.thirdparty.com.google.common.util.concurrent.SettableFuture;

/**
 * Represents a task that can be started, stopped, pause-resumable, and always
 * returning a File when completed.
 */
public abstract class DownloadTask2 extends ForwardingListenableFuture<File> implements Runnable {
    /**
     * Completed only by run: with targetFile on success or on FinishedException, and with the
     * thrown error on other failures. It stays pending after a pause or stop.
     */
    public final SettableFuture<File> future = SettableFuture.create();
    public final URI downloadUri;
    public final File targetFile;
    /**
     * Written from other threads by pause and stop and read by checkState on the pool thread,
     * hence volatile. run clears all three at its start, so requests made before a run begins are
     * discarded.
     */
    public volatile boolean paused, pauseRequested, stopRequested;
    public final long createdNanos = System.nanoTime();
    /**
     * Shared origin captured once when the class loads. Only differences from it are used, which
     * keeps the sort key small.
     */
    public static final long startNanos = System.nanoTime();
    public final TaskPriority priority;
    public int threadPriority;
    /**
     * TaskQueue compares keys by identity. It is NO_KEY when the builder was given none.
     */
    public final Object key;
    public volatile double progress;

    public final Object lock = new Object();

    /**
     * Pause is checked before stop, so a task with both requested ends as paused and is requeued
     * rather than dropped.
     */
    public final void checkState() {
        if (pauseRequested) {
            throw new PausedException();
        } else if (stopRequested) {
            throw new StoppedException();
        } else if (isDone()) {
            throw new AlreadyDoneException();
        }
    }

    /**
     * Makes every ListenableFuture method of the task forward to future, so listeners on the task
     * see the download result.
     */
    @Override
    protected final ListenableFuture<File> delegate() {
        return future;
    }

    public final ListenableFuture<File> asListenableFuture() {
        return future;
    }

    public Object getFuture() {
        return future;
    }

    public final Future asFuture() {
        return future;
    }

    public final Object getKey() {
        return key;
    }

    public DownloadTask2(final RequestBuilder2 requestBuilder) {
        key = RequestBuilder2.getKey(requestBuilder);
        downloadUri = RequestBuilder2.getDownloadUri(requestBuilder);
        targetFile = RequestBuilder2.getDownloadTarget(requestBuilder);
        priority =RequestBuilder2.getPriority(requestBuilder);
        threadPriority = RequestBuilder2.getThreadPriority(requestBuilder);

    }

    public abstract int threadPriority();

    public abstract int getAttemptCount();

    public void prepare() throws Exception {}
    public abstract void download(
            URI downloadUri,
            File downloadTarget) throws Exception;

    public final  void setProgress(final double progress) {
        this.progress = progress;
    }

    public  final  double getProgress(){ return progress; }

    // Priority offset plus creation time relative to class loading.
    public final long getSortKey() {
        // Smaller keys are taken first. For example, value 1000 with the task created 2500 ns
        // after class load gives 3500, ahead of a value-0 task created 4000 ns after, which gives
        // 4000.
        return priority.value + (createdNanos - startNanos);
    }

    /**
     * Holds both the task monitor and lock for the whole attempt. A concurrent second run on the
     * same task therefore waits, then returns early if the first one completed the future.
     */
    @Override public final synchronized void run() {
        synchronized (lock) {
            if (isDone()) {
                return;
            }


            // The pool thread's Android priority is switched for this attempt and restored in
            // finally, because pool threads are reused by other tasks.
            final int currentThreadPriority = Process.getThreadPriority(Process.myTid());
            if (currentThreadPriority != threadPriority) {
                Logger2.debug("Task", "Change thread priority to " + this.threadPriority);
                Process.setThreadPriority(this.threadPriority);
            }

            System.nanoTime();

            this.pauseRequested = false;
            this.paused = false;
            this.stopRequested = false;
            try {
                this.prepare();
                this.download(this.downloadUri, this.targetFile);
                this.future.set(this.targetFile);
            }catch (final AlreadyDoneException e) {
                Logger2.debug("Task", "Task already done. key=" + this.key);
            } catch (final PausedException e) {
                Logger2.debug("Task", "Task paused. key=" + this.key);
                // Records that the pause took effect; TaskExecutor.afterExecute checks this to put
                // the task back into the queue.
                this.paused = true;
            } catch (final StoppedException e) {
                // The future stays pending here; TaskQueue.removeByKey reports such unfinished
                // tasks to its caller.
                Logger2.debug("Task", "Task stopped. key=" + this.key);
            }
            catch (final FinishedException e) {
                // A subclass can end early with success by throwing FinishedException.
                Logger2.debug("Task", "Task finished. key=" + this.key);
                this.future.set(this.targetFile);
            }
            catch (final Throwable t) {
                Logger2.error("Task", "Task failed. key=" + this.key + ", downloadUri=" + this.downloadUri, t);
                this.future.setException(t);
            } finally {
                if (currentThreadPriority != threadPriority) {
                    Logger2.debug("Task", "Revert thread priority to " + currentThreadPriority);
                    Process.setThreadPriority(currentThreadPriority);
                }
            }
        }

    }

    public final void pause() {
        pauseRequested = true;
    }

    public final boolean isPaused() {
        return paused;
    }


    public final void stop() {
        stopRequested = true;
    }
    /**
     * Collects request parameters that DownloadTask2's constructor reads through the static
     * getters. Defaults are NO_KEY, FOREGROUND priority and the default Android thread priority.
     */
    public static final  class  RequestBuilder2{

        /**
         * Sentinel shared by all tasks created without a key, so under identity comparison they
         * form a single key group.
         */
        public static final Object NO_KEY = new Object();
        public final URI downloadUri;
        public final File downloadTarget;
        public Object key = NO_KEY;
        public TaskPriority priority = TaskPriority.FOREGROUND;
        public int threadPriority;
        public int retries;

        public RequestBuilder2(final URI downloadUri, final File downloadTarget) {
            this.downloadUri = Objects.requireNonNull(downloadUri, "downloadUri == null");
            this.downloadTarget = Objects.requireNonNull(downloadTarget, "downloadTarget == null");
            threadPriority = Process.THREAD_PRIORITY_DEFAULT;
        }
        public static Object getKey(RequestBuilder2 requestBuilder2){ return requestBuilder2.key; }
        public static URI getDownloadUri(RequestBuilder2 requestBuilder2){ return requestBuilder2.downloadUri; }
        public static File getDownloadTarget(RequestBuilder2 requestBuilder2){ return requestBuilder2.downloadTarget; }
        public static TaskPriority getPriority(RequestBuilder2 requestBuilder2){ return requestBuilder2.priority; }
        public static int getThreadPriority(RequestBuilder2 requestBuilder2) {return requestBuilder2.threadPriority; }
        public final RequestBuilder2 setRetries(final int retries) {
            this.retries = retries;
            return this;
        }
        public final RequestBuilder2 setThreadPriority(int threadPriority ){ this.threadPriority = threadPriority ; return this; }
        public final RequestBuilder2 setPriority(final TaskPriority priority) {
            this.priority = Objects.requireNonNull(priority, "priority == null");
            return this;
        }
        public final RequestBuilder2 setKey(final Object key) {
            this.key = key == null ? NO_KEY : key;
            return this;
        }

    }

    /**
     * These are unchecked so they can cross download's frames without declarations. run catches
     * each subclass separately to tell pause, stop, already-done and early finish apart.
     */
    public static class  TaskException extends  RuntimeException{}
    public static final class StoppedException extends TaskException {}
    public static final class PausedException extends TaskException {}
    public static final class AlreadyDoneException extends TaskException {}
    public static final class FinishedException extends TaskException{}
}

/*
 * Runs one download of a URI into a file. start() builds the shared request, creates the part
 * tasks, runs them on the caller-supplied TaskExecutor and returns a client future whose value is
 * a DownloadResult with one PartReport per logged task. With a positive fileSize the file is cut
 * into parts of about one megabyteInBytes each, run in AttemptDownloadCallable rounds on the
 * static executor that retry failed parts; otherwise one task runs through allAsList with no
 * retry. The tasks and errorLoggingTasks lists are shared with the listener classes and guarded by
 * the TaskExecutor's lock, and start() may run only once per manager.
 */
package com.renvivel.common.downloader;

import com.renvivel.thirdparty.com.google.common.util.concurrent.Futures;
import com.renvivel.thirdparty.com.google.common.util.concurrent.ListenableFuture;
import com.renvivel.thirdparty.com.google.common.util.concurrent.Uninterruptibles;
import com.renvivel.thirdparty.com.google.common.util.concurrent.SettableFuture;
import com.renvivel.thirdparty.com.google.common.util.concurrent.ListenableFutureTask;
import com.renvivel.thirdparty.com.google.common.util.concurrent.MoreExecutors;
import com.renvivel.thirdparty.com.google.common.util.concurrent.ThreadFactoryBuilder;
import app.prefs.CollectionUtils;
import app.prefs.ExceptionWrapper;
import app.prefs.Logger2;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class MultiPartTaskManager {
    static final String TAG = "MultiPartTaskManager";

    public final URI downloadUri;
    public final int fileSize;
    public final int taskId;
    public final File downloadTarget;
    public final TaskExecutor threadPool;
    public final SettableFuture<Void> cancelSignal;
    /**
     * Shared across all managers; each constructor takes the next value as taskId, which appears
     * only in log tags.
     */
    public static final AtomicInteger instanceCounter = new AtomicInteger();
    public final Object owner;
    public final int timeoutMs;
    public final TaskPriority priority;
    /**
     * Tasks currently part of the download; a retry removes the failed task and appends its
     * replacement.
     */
    public final List<DownloadTask2> tasks = new ArrayList<>();
    /**
     * Tasks whose outcome goes into the final report; their order sets each PartReport's
     * partIndex.
     */
    public final List<DownloadTask> errorLoggingTasks = new ArrayList<>();

    /**
     * start() moves this to S_RUNNING, and no shown code sets it back, so a second start() throws.
     */
    public int status = S_IDLE;

    private static final int S_IDLE = 0;
    private static final int S_RUNNING = 1;

    /**
     * Built in start(); getRequest returns null before that call.
     */
    public DownloadTask2.RequestBuilder2 request;

    public static final ExecutorService executor;

    static {
        // Eight threads that time out after one idle second; they only run
        // AttemptDownloadCallable, which hands the part tasks to threadPool, so the downloads
        // themselves do not run here.
        final ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(8, 8, 1L, TimeUnit.SECONDS, new LinkedBlockingQueue<>(),
                new ThreadFactoryBuilder().setNameFormat("AttemptDownloadExecutor").build());
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        executor = threadPoolExecutor;
    }

    public MultiPartTaskManager(DownloadRequestBuilder builder) {
        this.taskId = instanceCounter.getAndIncrement();
        // Each required builder value fails fast with a NullPointerException carrying the given
        // message.
        this.threadPool = Objects.requireNonNull(builder.owner, "executor == null");
        this.downloadUri = Objects.requireNonNull(builder.uri, "downloadUri == null");
        this.downloadTarget = Objects.requireNonNull(builder.file, "downloadTarget == null");
        // With fileSize at 0, start() always takes the unknown-size path.
        this.fileSize = 0;
        this.owner = builder.tag;
        this.priority = builder.priority;
        // May be null; notifyTasksAdded then does nothing.
        this.cancelSignal = builder.onPartStart;
        // Stored under this name and passed to setRetries when start() builds the request.
        this.timeoutMs = builder.retries;
    }

    public static int getTaskId(MultiPartTaskManager manager) {
        return manager.taskId;
    }

    public static URI getDownloadUri(MultiPartTaskManager manager) {
        return manager.downloadUri;
    }

    public static int getFileSize(MultiPartTaskManager manager) {
        return manager.fileSize;
    }

    public static DownloadTask2.RequestBuilder2 getRequest(MultiPartTaskManager manager) {
        return manager.request;
    }

    public static void enqueueTask(MultiPartTaskManager manager, DownloadTask2 task) {
        manager.addToGlobalTaskList(task);
    }

    public static void registerErrorLogging(MultiPartTaskManager manager, DownloadTask task) {
        manager.addToErrorLoggingList(task);
    }

    /**
     * remove matches by equals; a task that is not found is only logged, not treated as an error.
     */
    public static void removeFromGlobalTaskList(MultiPartTaskManager manager, DownloadTask2 task) {
        synchronized (manager.threadPool.getLock()) {
            if (!manager.tasks.remove(task)) {
                Logger2.info(TAG, "[removeFromGlobalTaskList#" + manager.taskId + "] NOT FOUND:" + task);
            }
        }
    }

    public static void removeFromGlobalErrorLoggingList(MultiPartTaskManager manager, DownloadTask2 task) {
        synchronized (manager.threadPool.getLock()) {
            if (!manager.errorLoggingTasks.remove(task)) {
                Logger2.info(TAG, "[removeFromGlobalErrorLoggingList#" + manager.taskId + "] NOT FOUND:" + task);
            }
        }
    }

    // completes the part-start signal, if one was given
    public static void notifyTasksAdded(MultiPartTaskManager manager) {
        // A SettableFuture completes only once, so calls from later parts have no further effect.
        final SettableFuture<Void> signal = manager.cancelSignal;
        if (signal != null) {
            signal.set(null);
        }
    }

    public ListenableFuture<DownloadResult> start() {
        int state;

        if ((state = status) != S_IDLE)
            throw new IllegalStateException("current status is" + state);

        status = S_RUNNING;

        request = new DownloadTask2.RequestBuilder2(downloadUri, downloadTarget)
                .setKey(owner == null ? this : owner)
                .setPriority(priority).setRetries(timeoutMs);

        Logger2.info(TAG, "[start#" + taskId + "] builder downloadUri=" + downloadUri);

        final long startNanos = System.nanoTime();
        // A positive fileSize selects the split path with retries; otherwise a single task runs
        // with no retry.
        final ListenableFuture<DownloadResult> future = fileSize > 0 ? addDownloadTasks() : addDownloadTasksWithoutKnownSize();
        // The listener only logs elapsed time or failure; the direct executor runs it on the
        // thread that completes the future.
        Futures.addCallback(future, new StartTimingListener(this, startNanos), MoreExecutors.directExecutor());
        return future;
    }

    /**
     * Runs the download tasks through {@link AttemptDownloadCallable}, which retries failed parts,
     * and reports the outcome of all parts.
     *
     * @param downloadTasks tasks to run
     * @return future of the final download result
     */
    public ListenableFuture<DownloadResult> executeDownloadTasks(List<DownloadTask2> downloadTasks) {
        Logger2.info(TAG, "[executeDownloadTaskV2#" + taskId + "] task count:" + downloadTasks.size());
        final SettableFuture<File> completer = SettableFuture.create();
        // The first round passes true, so submitToExecutor also prioritizes the owner.
        executor.submit(new AttemptDownloadCallable(downloadTasks, completer, true));

        final ListenableFutureTask clientFuture = ListenableFutureTask.create(new FinalReportCallable(completer));
        // clientFuture runs FinalReportCallable as soon as the completer finishes, whether it
        // succeeds, fails or is cancelled.
        completer.addListener(clientFuture, MoreExecutors.directExecutor());

        Futures.addCallback(clientFuture, new CancelPropagationListener(this, clientFuture, completer, downloadTasks), MoreExecutors.directExecutor());

        return clientFuture;
    }

    // Background thread(executor)
    public final class AttemptDownloadCallable implements Callable<File> {
        public final List<DownloadTask2> tasks;
        public final SettableFuture<File> completer;
        public final boolean retryAllowed;
        final MultiPartTaskManager outer = MultiPartTaskManager.this;

        public AttemptDownloadCallable(List<DownloadTask2> tasks, SettableFuture<File> completer, boolean retryAllowed) {
            this.tasks = tasks;
            this.completer = completer;
            this.retryAllowed = retryAllowed;
        }

        @Override
        public File call() throws Exception {
            // successfulAsList turns each failed part into a null entry instead of failing the
            // whole result, which lets AttemptResultListener retry single parts.
            ListenableFuture asyncFuture = Futures.successfulAsList(tasks);

            submitToExecutor(tasks, retryAllowed);

            Futures.addCallback(asyncFuture, new AttemptResultListener(this), MoreExecutors.directExecutor());
            // The real result reaches the client through the completer, not through this
            // callable's return value.
            return null;
        }
    }

    public final class FinalReportCallable implements Callable<DownloadResult> {
        public final Future<?> future;
        public final MultiPartTaskManager outer = MultiPartTaskManager.this;

        public FinalReportCallable(Future<?> future) {
            this.future = future;
        }

        @Override
        public DownloadResult call() throws Exception {
            // cancel all tasks
            for (ListenableFuture task : tasks) {
                // Runs when the combined future is already done; finished tasks are not affected,
                // and any task still pending is cancelled without interrupt.
                task.cancel(false);
            }

            try {
                // The future is already complete here, so this does not block; a failure comes
                // back as an ExecutionException.
                Uninterruptibles.getUninterruptibly(future); // rethrows the failure of the download, if any

                return buildResult();
            } catch (ExecutionException e) {
                Logger2.error(TAG, "[FinalReportCallable#" + taskId + "] call", e.getCause());
                // Any failure deletes the partly written target and rethrows through
                // ExceptionWrapper, which makes clientFuture fail.
                downloadTarget.delete();
                throw ExceptionWrapper.wrap(e.getCause());
            } catch (Throwable error) {
                Logger2.error(TAG, "[FinalReportCallable#" + taskId + "] call", error);
                downloadTarget.delete();
                throw ExceptionWrapper.wrap(error);
            }
        }

        private DownloadResult buildResult() throws Exception {
            int partIndex = 0;
            List<PartReport> reports = new ArrayList<>();
            for (DownloadTask task : errorLoggingTasks) {
                // Indices count up from 0 in list order, not from each task's own part index;
                // replacement tasks come after the original ones.
                reports.add(new PartReport(partIndex++, task));
            }

            return DownloadResult.of(downloadUri, downloadTarget, reports);
        }
    }

    public static final class DownloadResult {
        public boolean success;
        public URI uri;
        public File file;
        public List<PartReport> reports;

        public DownloadResult(URI uri, File file, List<PartReport> reports) {
            this.uri = uri;
            this.file = file;
            this.reports = reports;
            // success needs a non-null file and a reports list that CollectionUtils.isEmpty does
            // not count as empty.
            this.success = file != null && !CollectionUtils.isEmpty(reports);
        }

        public static DownloadResult of(URI uri, File file, List<PartReport> reports) {
            return new DownloadResult(uri, file, reports);
        }
    }

    public static final class PartReport {
        public int partIndex;
        public int state;
        public long bytesDownloaded;
        public long bytesTotal;
        public long elapsedNanos;
        public int retryCount;
        public String etag;
        public long startOffset;
        public Throwable error;
        public List<Integer> ranges;
        public List<Integer> sizes;

        public PartReport(int partIndex, DownloadTask task) {
            this.partIndex = partIndex;
            final DownloadTask.DownloadStats stats = task.getStats();
            this.state = stats.attempts;
            // The stats values are copied as they are; both byte fields take the same value.
            this.bytesTotal = this.bytesDownloaded = stats.requestMillis;
            this.elapsedNanos = stats.copyMillis;
            this.retryCount = stats.retries;
            this.etag = stats.setting;
            this.startOffset = stats.totalBytes;
            this.ranges = stats.connectTimeouts;
            this.sizes = stats.readTimeouts;
            try {
                // Records the task's failure cause, or a thrown exception such as
                // CancellationException, in error; error stays null if the task succeeded.
                Uninterruptibles.getUninterruptibly(task);
            } catch (ExecutionException e) {
                error = e.getCause();
            } catch (Throwable e) {
                error = e;
            }
        }
    }

    public static void decreaseThreadPoolSizeIfNecessary(MultiPartTaskManager manager) {
        if (TimeoutConfig.instance.isAtMaxTimeout()) {
            synchronized (manager.threadPool.getLock()) {
                final int CORE_SIZE = manager.threadPool.getCorePoolSize();
                // Halves the core size but never goes below 1. Example: 8 becomes 4, 3 becomes 1,
                // and 1 stays 1, so nothing is logged or set.
                final int newSize = CORE_SIZE / 2 <= 0 ? 1 : CORE_SIZE / 2;
                if (CORE_SIZE != newSize) {
                    Logger2.info(TAG, "[decreaseThreadPoolSizeIfNecessary#" + manager.taskId + "] newPoolSize:" + newSize);
                    // The maximum is set to the same value so that core and maximum stay equal.
                    manager.threadPool.setCorePoolSize(newSize);
                    manager.threadPool.setMaximumPoolSize(newSize);
                }
            }
        }
    }

    public void addToErrorLoggingList(DownloadTask task) {
        //noinspection ConstantConditions
        synchronized (threadPool.getLock()) {
            errorLoggingTasks.add(task);
        }
    }

    public void addPartListener(DownloadTask task, int partIndex) {
        Futures.addCallback(task, new PartStartListener(this, partIndex), MoreExecutors.directExecutor());
    }

    public void addToGlobalTaskList(DownloadTask2 downloadTask) {
        synchronized (threadPool.getLock()) {
            tasks.add(downloadTask);
        }
    }

    /**
     * @param tasks      download tasks to run
     * @param needNotify if true and an owner is set, {@link TaskExecutor#prioritize(Object)} is called with the owner
     */
    public void submitToExecutor(List<DownloadTask2> tasks, boolean needNotify) {
        Logger2.info(TAG, "[submitToExecutor#" + taskId + "] task count:" + tasks.size());
        //noinspection ConstantConditions
        synchronized (threadPool.getLock()) {
            for (DownloadTask2 task : tasks)
                threadPool.execute(task);
            if (needNotify && owner != null)
                threadPool.prioritize(owner);
        }
    }

    public double getAverageProgress() {
        // An empty list returns 0.0, which avoids dividing by zero below.
        if (tasks.isEmpty())
            return 0.0;
        double avgProgress = 0.0;
        //noinspection ConstantConditions
        synchronized (threadPool.getLock()) {
            for (DownloadTask2 task : tasks) {
                avgProgress += task.getProgress();
            }
            // Plain mean of per-task progress; every task has the same weight whatever its size.
            avgProgress /= tasks.size();
        }
        return avgProgress;
    }

    public ListenableFuture<DownloadResult> addDownloadTasks() {
        int split = 1;
        // With M as megabyteInBytes and H as halfMegabyteInBytes, sizes below M+H stay one part.
        // Otherwise there is one part per full M, plus one part for a remainder of at least H.
        // Example: 2M+H gives 3 parts, while 2M plus a remainder smaller than H gives 2.
        if (fileSize >= (TimeoutConfig.megabyteInBytes + TimeoutConfig.halfMegabyteInBytes)) {
            split = 0;

            for (int i = fileSize; i > 0; ) {
                if (i >= TimeoutConfig.megabyteInBytes) {
                    i -= TimeoutConfig.megabyteInBytes;
                    split++;
                } else {
                    if (i >= TimeoutConfig.halfMegabyteInBytes) // the remainder gets its own part only if it is large enough
                        split++;
                    break;
                }
            }
        }

        Logger2.info(TAG, "[addDownloadTasks#" + taskId + "] File size=" + fileSize + ", parts=" + split);

        final List<DownloadTask2> clientTasks;

        if (split == 1) {
            // The single part uses part index 1 in its listener, while range parts use 0 to
            // split-1.
            SinglePartTask singlePartTask = new SinglePartTask(this, this.request, 1);
            addToGlobalTaskList(singlePartTask);
            addToErrorLoggingList(singlePartTask);
            addPartListener(singlePartTask, 1);

            // This is a copy, so later changes from retries to the manager's tasks list do not
            // change the list given to the first round and to CancelPropagationListener.
            clientTasks = new ArrayList<>(tasks);
        } else {
            for (int i = 0; i < split; i++) {
                RangePartTask task = new RangePartTask(this, this.request, 1, i, split);
                addToGlobalTaskList(task);
                addToErrorLoggingList(task);
                addPartListener(task, i);
            }
            clientTasks = new ArrayList<>(tasks);
        }

        return executeDownloadTasks(clientTasks);
    }

    public ListenableFuture<DownloadResult> addDownloadTasksWithoutKnownSize() {
        Logger2.info(TAG, "[addDownloadTasksWithoutKnownSize#" + taskId + "] start");

        // Created with a run count of 2, unlike the split parts, which start at 1.
        UnknownSizePartTask task = new UnknownSizePartTask(this, this.request, 2);
        addToGlobalTaskList(task);
        addToErrorLoggingList(task);
        addPartListener(task, 1);

        List<DownloadTask2> tasks = this.tasks;

        Logger2.info(TAG, "[executeDownloadTask#" + taskId + "] task count:" + tasks.size());
        final long startTick = System.nanoTime();
        // This passes the live manager list and uses no AttemptDownloadCallable; allAsList fails
        // as soon as the part fails, so this path never retries.
        submitToExecutor(tasks, true);
        final ListenableFuture completer = Futures.allAsList(tasks);

        final ListenableFutureTask clientFuture = ListenableFutureTask.create(new FinalReportCallable(completer));
        completer.addListener(clientFuture, MoreExecutors.directExecutor());

        // On this path cancellation reaches only the combined future; nothing propagates it to the
        // tasks here.
        Futures.addCallback(clientFuture, new CancelFutureListener(this, clientFuture, completer), MoreExecutors.directExecutor());

        return clientFuture;
    }
}

/*
 * Runs one multi-part download on a pool thread and reports its progress. The constructor builds
 * the request. compute starts it or, after a pause, requeues the runnables drained at the pause,
 * then polls every 100 ms until progress reaches 1.0 and passes each value to the registered
 * listeners. Pause, cancel and failure are reported to the tracker and rethrown wrapped. The
 * listener list is guarded by the instance lock and copied before each notification.
 */
package com.renvivel.common.network;

import static app.prefs.ExceptionWrapper.wrap;

import com.renvivel.thirdparty.com.google.common.util.concurrent.Futures;
import com.renvivel.thirdparty.com.google.common.util.concurrent.MoreExecutors;
import com.renvivel.common.downloader.DownloadRequestBuilder;
import com.renvivel.common.downloader.MultiPartTaskManager;
import com.renvivel.common.downloader.TaskPriority;
import com.renvivel.common.network.NetworkTaskManager.Priority;
import com.renvivel.thirdparty.com.google.common.util.concurrent.ListenableFuture;
import com.renvivel.thirdparty.com.google.common.util.concurrent.SettableFuture;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class DownloadTask extends NetworkTask {
  public final List<ProgressListener2> progressListeners = new ArrayList<ProgressListener2>();
  public final File file;
  public final DownloadTask.DownloadKey key;
  public final TaskListener requestTracker;

  public final MultiPartTaskManager task;
  public volatile ListenableFuture<?> downloadFuture;
  public volatile double progress;
  public volatile Collection<Runnable> pendingCallbacks;

  public static abstract class DownloadKey {
    @Override
    public abstract boolean equals(Object obj);
  }

  public static final class Builder {
    public final URI uri;
    public final File file;
    public int maxParallel = Integer.MAX_VALUE;
    public Priority priority = Priority.NORMAL;
    public DownloadKey key = Keys.NULL_KEY;
    public TaskListener tracker = TaskListener.NOOP;

    public Builder(URI uri, File file) {
      this.uri = Objects.requireNonNull(uri, "uri can't be null");
      this.file = Objects.requireNonNull(file, "file can't be null");
    }

    public DownloadTask build() {
      return new DownloadTask(this);
    }

    public Builder setKey(DownloadKey key) {
      this.key = Objects.requireNonNull(key, "key can't be null");
      return this;
    }

    public Builder setTracker(TaskListener tracker) {
      this.tracker = tracker;
      return this;
    }

    public Builder setPriority(Priority priority) {
      this.priority = Objects.requireNonNull(priority, "priority can't be null");
      return this;
    }

    public Builder setMaxParallel(int maxParallel) {
      this.maxParallel = maxParallel;
      return this;
    }
  }

  public DownloadTask(DownloadTask.Builder builder) {
    super(builder.priority);
    file = builder.file;
    this.key = builder.key;
    // The request is tagged with this task's future, the same future later passed to
    // drainRunnables on pause, and always runs at background priority.
    DownloadRequestBuilder downloadRequest = NetworkExecutors.downloadExecutor().setTag(getFuture()).setPriority(TaskPriority.BACKGROUND).setTarget(builder.uri, builder.file);
    if (builder.maxParallel != Integer.MAX_VALUE) {
      // The job's maxParallel value ends up as the request's retry count here.
      downloadRequest.setRetries(builder.maxParallel);
    }
    SettableFuture onPartStart = SettableFuture.create();
    Futures.addCallback(onPartStart, new TaskCallback(this), MoreExecutors.directExecutor());
    downloadRequest.setOnPartStart(onPartStart);
    task = downloadRequest.build();
    requestTracker = builder.tracker;
    requestTracker.onCancel();
  }

  public static TaskListener getRequestTracker(DownloadTask downloadTask) {
    return downloadTask.requestTracker;
  }

  public final Object runTask() {
    return compute();
  }

  public final File compute() {
    try {
      // Checked before starting, so a task stopped while queued never begins its request.
      throwIfStopped();
      if (downloadFuture == null) {
        downloadFuture = task.start();
      } else {
        // A non-null downloadFuture means this is a resumed run; the request is already under way,
        // so only the saved runnables are put back.
        NetworkExecutors.requeueRunnables(pendingCallbacks);
      }
      progress = task.getAverageProgress();
      // The comparison is exact: pollProgress returns exactly 1 once the request future completes,
      // which ends the loop.
      while (progress != 1.0d) {
        progress = pollProgress();
        final double progress = this.progress;
        // No progress is reported once the task's own future is cancelled or done.
        if (!getFuture().isCancelled()) {
          if (!getFuture().isDone()) {
            for (final ProgressListener2 listener : snapshotListeners()) {
              listener.onProgress(progress);
            }
          }
        }
        // Checked each round, so a pause or cancel ends the loop within about one 100 ms poll.
        throwIfStopped();
      }

      // Rethrows a failure of the request as an ExecutionException, even when progress reached
      // 1.0.
      downloadFuture.get();

      // success
      requestTracker.onResume();
      return file;
    } catch (final PausedException e) {
      // paused: keep the pending runnables to requeue them on the next run
      requestTracker.onPause();
      // The saved runnables are what the next compute call requeues.
      pendingCallbacks = NetworkExecutors.drainRunnables(getFuture());
      throw wrap(e);
    } catch (final CancelledException e) {
      // canceled
      requestTracker.onPause();
      if (downloadFuture != null) {
        // Null when the task was cancelled before its first start; otherwise the request itself is
        // stopped with interruption.
        downloadFuture.cancel(true);
      }
      throw wrap(e);
    } catch (ExecutionException e) {
      Throwable cause = e.getCause();
      // Unwraps the request's own error; the tracker is not told on this path.
      throw wrap(cause != null ? cause : e);
    } catch (Throwable t) {
      requestTracker.onError(t);
      throw wrap(t);
    }
  }

  /**
   * Waits up to 100 ms. Completion yields 1, a timeout yields the request's average progress, and
   * a failure is rethrown wrapped.
   */
  public final double pollProgress() {
    double progress;
    try {
      downloadFuture.get(100L, TimeUnit.MILLISECONDS);
      progress = 1;
    } catch (final TimeoutException te) {
      progress = task.getAverageProgress();
    } catch (ExecutionException e) {
      Throwable cause = e.getCause();
      throw (cause != null) ? wrap(cause) : wrap(e);
    } catch (final Throwable t) {
      throw wrap(t);
    }
    return progress;
  }

  public final List<ProgressListener2> snapshotListeners() {
    // The copy is taken under the lock, so listeners can be added while compute iterates over the
    // snapshot.
    synchronized (this) {
      return new ArrayList<ProgressListener2>(progressListeners);
    }
  }

  public final double currentProgress() {
    return progress;
  }

  @Override
  public boolean cancel(boolean interrupt) {
    return super.cancel(interrupt);
  }

  @Override
  public ListenableFuture getFuture() {
    return super.getFuture();
  }

  public final void addProgressListener(ProgressListener2 listener) {
    synchronized (this) {
      progressListeners.add(listener);
    }
  }
}

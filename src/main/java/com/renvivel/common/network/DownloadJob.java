/*
 * Runs one download as a future chain. start builds a DownloadTask and enqueues it, unzips the
 * result through CopyToTempFunction and moves it into the destination through MoveFilesFunction.
 * DownloadResultCallback then deletes the leftovers. The job's own future is bound to that chain,
 * and getProgress reads the task's last polled value.
 */
package com.renvivel.common.network;

import com.renvivel.thirdparty.com.google.common.util.concurrent.FluentFuture;
import com.renvivel.thirdparty.com.google.common.util.concurrent.Futures;
import com.renvivel.thirdparty.com.google.common.util.concurrent.ListenableFuture;
import com.renvivel.thirdparty.com.google.common.util.concurrent.SettableFuture;
import com.renvivel.thirdparty.com.google.common.util.concurrent.MoreExecutors;

import java.io.File;
import java.net.URI;

public final class DownloadJob extends NetworkOperation {
  public volatile DownloadTask task;

  public final DownloadTask.DownloadKey key3;
  public final File file2;
  public final NetworkTaskManager.Priority priority;
  public final URI uri;
  public final File destFile;
  public final int maxParallel;
  public final TaskListener tracker;
  /**
   * Written by CopyToTempFunction and read by DownloadResultCallback for cleanup; it stays null
   * until the unzip step runs.
   */
  public File tempFile;

  public DownloadJob(DownloadJobBuilder builder) {
    // The base class gets the destination folder when one was set, else the download file;
    // builder.getFile returns its destFile field and getDestFile returns its file field.
    super(DownloadJobBuilder.getKey(builder), (DownloadJobBuilder.getFile(builder) == null) ? DownloadJobBuilder.getDestFile(builder) : DownloadJobBuilder.getFile(builder));
    uri = DownloadJobBuilder.getUri(builder);
    if (uri == null) {
      throw new NullPointerException();
    }
    file2 = DownloadJobBuilder.getDestFile(builder);
    // The unzip-and-move target; when none was set it stays null, and both transform stages then
    // pass the file through.
    destFile = DownloadJobBuilder.getFile(builder);
    maxParallel = DownloadJobBuilder.getMaxParallel(builder);
    priority = DownloadJobBuilder.getPriority(builder);
    key3 = DownloadJobBuilder.getKey(builder);
    tracker = DownloadJobBuilder.getTracker(builder);
  }

  public static File getFile(DownloadJob job) {
    return job.file2;
  }

  public static File setTempFile(DownloadJob job, File tempFile) {
    job.tempFile = tempFile;
    return tempFile;
  }

  public static File getTempFile(DownloadJob job) {
    return job.tempFile;
  }

  public static File getDestFile(DownloadJob job) {
    return job.destFile;
  }

  public static DownloadTask.DownloadKey getKey(DownloadJob job) {
    return job.key3;
  }

  @Override
  public final double getProgress() {
    if (task != null) {
      return task.currentProgress();
    }
    // task is set only in start, so a job that has not started reports 0.
    return 0d;
  }

  public final void start(NetworkTaskManager taskManager) {
    SettableFuture future = getFuture();
    DownloadTask.Builder taskBuilder = new DownloadTask.Builder(uri, file2).
        setPriority(priority)
        .setKey(key3)
        .setTracker(tracker);

    // MAX_VALUE means unset in both builders, so the value is forwarded only when it was changed.
    if (maxParallel != Integer.MAX_VALUE) {
      taskBuilder.setMaxParallel(maxParallel);
    }
    task = taskBuilder.build();
    // The relay is registered before the task is enqueued, so it is in place for the first
    // progress update.
    task.addProgressListener(new ProgressRelay(this));
    ListenableFuture<File> chain = FluentFuture.from(taskManager.enqueueDownload(task)).transform(new CopyToTempFunction(this), MoreExecutors.directExecutor())
        .transform(new MoveFilesFunction(this), MoreExecutors.directExecutor());
    Futures.addCallback(chain, new DownloadResultCallback(this), MoreExecutors.directExecutor());
    future.setFuture(chain);
  }
}

/*
 * Collects the settings of a download. build creates a DownloadJob and starts it at once, so the
 * returned job is already enqueued on the given manager.
 */
package com.renvivel.common.network;

import com.renvivel.common.network.NetworkTaskManager.Priority;

import java.io.File;
import java.net.URI;
import java.util.Objects;

public final class DownloadJobBuilder {

  public URI key;
  public File file;
  public File destFile;
  /**
   * MAX_VALUE marks maxParallel as unset; DownloadJob forwards it only when it differs.
   */
  public int maxParallel = Integer.MAX_VALUE;
  public Priority priority = Priority.NORMAL;
  public DownloadTask.DownloadKey key2 = Keys.NULL_KEY;
  public TaskListener tracker = TaskListener.NOOP;

  public DownloadJobBuilder() {
  }

  public DownloadJobBuilder setKey(final DownloadTask.DownloadKey key) {
    this.key2 = Objects.requireNonNull(key, "key can't be null");
    return this;
  }

  public DownloadJobBuilder setTracker(final TaskListener tracker) {
    this.tracker = tracker;
    return this;
  }

  public DownloadJobBuilder setPriority(final Priority priority) {
    this.priority = Objects.requireNonNull(priority, "priority can't be null");
    return this;
  }

  public DownloadJobBuilder setMaxParallel(final int maxParallel) {
    this.maxParallel = maxParallel;
    return this;
  }

  /**
   * setFile names where the raw download is written; setDestFile names the folder the unzipped
   * entries end up in.
   */
  public DownloadJobBuilder setFile(final File file) {
    this.file = Objects.requireNonNull(file);
    return this;
  }

  public DownloadJobBuilder setDestFile(final File file) {
    this.destFile = Objects.requireNonNull(file);
    return this;
  }

  public DownloadJobBuilder setUri(final URI key) {
    this.key = Objects.requireNonNull(key);
    return this;
  }

  public NetworkTask2 build(final NetworkTaskManager taskManager) {
    // setUri and setFile must have been called first: DownloadJob throws on a null URI, and
    // DownloadTask.Builder rejects a null file.
    final DownloadJob task = new DownloadJob(this);
    task.start(taskManager);
    return task;
  }

  public static Priority getPriority(final DownloadJobBuilder builder) {
    return builder.priority;
  }

  /**
   * Returns the destFile field despite the name; DownloadJob stores it as its destination folder.
   */
  public static File getFile(final DownloadJobBuilder builder) {
    return builder.destFile;
  }

  public static DownloadTask.DownloadKey getKey(final DownloadJobBuilder builder) {
    return builder.key2;
  }

  public static TaskListener getTracker(final DownloadJobBuilder builder) {
    return builder.tracker;
  }

  public static URI getUri(final DownloadJobBuilder builder) {
    return builder.key;
  }

  /**
   * Returns the file field, which DownloadJob uses as the download target.
   */
  public static File getDestFile(final DownloadJobBuilder builder) {
    return builder.file;
  }

  public static int getMaxParallel(final DownloadJobBuilder builder) {
    return builder.maxParallel;
  }
}

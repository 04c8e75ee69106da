/*
 * Forwards each progress value from a DownloadTask to its DownloadJob's notifyProgress;
 * DownloadJob.start registers it.
 */
package com.renvivel.common.network;

public class ProgressRelay implements ProgressListener2 {
  public DownloadJob job;

  public ProgressRelay(DownloadJob job) {
    this.job = job;
  }

  @Override
  public void onProgress(double progress) {
    job.notifyProgress(progress);
  }
}

/*
 * Final stage of a download job: removes the temporary unzip directory whatever the outcome, and
 * on failure also deletes the downloaded file.
 */
package com.renvivel.common.network;

import com.renvivel.thirdparty.com.google.common.util.concurrent.FutureCallback;
import app.prefs.FileUtils;

import java.io.File;

public class DownloadResultCallback implements FutureCallback<File> {
  public DownloadJob job;

  public DownloadResultCallback(DownloadJob job) {
    this.job = job;
  }

  private void cleanup() {
    // Null when the unzip stage never ran, for example when the job has no destination folder.
    if (DownloadJob.getTempFile(job) != null) {
      FileUtils.delete(DownloadJob.getTempFile(job));
    }
  }

  @Override
  public void onSuccess(File result) {
    cleanup();
  }

  @Override
  public void onFailure(Throwable error) {
    FileUtils.delete(DownloadJob.getFile(job));
    cleanup();
  }
}

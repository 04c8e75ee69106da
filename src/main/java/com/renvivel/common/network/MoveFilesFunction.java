/*
 * Third stage of a download job: moves each top-level entry of the temporary unzip directory into
 * the destination folder, replacing same-named entries, and returns that folder.
 */
package com.renvivel.common.network;

import com.renvivel.thirdparty.com.google.common.base.Function;
import app.prefs.FileUtils;

import java.io.File;
import java.io.IOException;

public class MoveFilesFunction implements Function<File, File> {
  public DownloadJob job;

  public MoveFilesFunction(DownloadJob job) {
    this.job = job;
  }

  @Override
  public File apply(File input) {
    final File result;
    if (DownloadJob.getDestFile(job) != null && input != null) {
      if (!DownloadJob.getDestFile(job).exists()) {
        DownloadJob.getDestFile(job).mkdirs();
      }
      for (final File file : input.listFiles()) {
        final File target = new File(DownloadJob.getDestFile(job).getPath() + "/" + file.getName());
        if (target.exists()) {
          FileUtils.delete(target);
        }
        // A failed rename falls back to copy then delete. A copy error becomes a RuntimeException,
        // which fails the job's chain and triggers DownloadResultCallback.onFailure.
        if (!file.renameTo(target)) {
          try {
            FileUtils.copy(file, target);
            FileUtils.delete(file);
          } catch (final IOException e) {
            throw new RuntimeException("File move failed: " + e.getMessage(), e);
          }
        }
      }

      result = DownloadJob.getDestFile(job);
    } else {
      result = input;
    }
    return result;
  }
}

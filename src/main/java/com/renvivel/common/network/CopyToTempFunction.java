/*
 * Second stage of a download job's chain: unzips the downloaded archive into a temporary directory
 * recorded on the job, then deletes the archive.
 */
package com.renvivel.common.network;

import com.renvivel.common.downloader.ZipUnzipper;
import com.renvivel.thirdparty.com.google.common.base.Function;
import app.prefs.FileUtils;

import java.io.File;

public class CopyToTempFunction implements Function<File, File> {
  public DownloadJob job;

  public CopyToTempFunction(DownloadJob job) {
    this.job = job;
  }

  @Override
  public File apply(File input) {
    final File result;
    // Only runs when the job has a destination folder; otherwise the downloaded file passes
    // through untouched to the next stage.
    if (DownloadJob.getDestFile(job) != null && input != null) {
      DownloadJob.setTempFile(job, new File(input.getParent() + "/tmp/" + System.nanoTime() + "_" + DownloadJob.getKey(job)));
      ZipUnzipper.unzipFile(input, DownloadJob.getTempFile(job));

      FileUtils.delete(input);

      result = DownloadJob.getTempFile(job);
    } else {
      result = input;
    }
    return result;
  }
}

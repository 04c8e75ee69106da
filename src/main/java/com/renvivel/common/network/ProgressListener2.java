/*
 * Receives download progress values, one per poll of a DownloadTask.
 */
package com.renvivel.common.network;

public interface ProgressListener2 {
  public void onProgress(double progress);
}

/*
 * Adapts a DownloadAndApplyCallback to the ProgressListener2 interface. Each onProgress call is
 * forwarded unchanged to callback.downloadProgress, with no scaling, clamping or thread switch, so
 * the callback sees whatever range and thread the caller reports on.
 */
package com.renvivel.perfectlib;

public final class DownloadProgressListener2
  implements com.renvivel.common.network.ProgressListener2
{
  public final VtoApplier.DownloadAndApplyCallback callback;
  
  public DownloadProgressListener2(VtoApplier.DownloadAndApplyCallback callback)
  {
    this.callback = callback;
  }
  
  public static com.renvivel.common.network.ProgressListener2 create(VtoApplier.DownloadAndApplyCallback callback)
  {
    return new DownloadProgressListener2(callback);
  }
  
  @Override
  public final void onProgress(double progress)
  {
    callback.downloadProgress(progress);
  }
}

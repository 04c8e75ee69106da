/*
 * Error Consumer for a download-and-apply flow that binds a SKU string and a
 * DownloadAndApplyCallback, and on each error passes both, with the Throwable, to
 * MakeupCamInternal.onLookApplyFailure.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class DownloadErrorConsumer2 implements Consumer {
  public final VtoApplier.DownloadAndApplyCallback callback;
  public final String sku;

  public DownloadErrorConsumer2(String str, VtoApplier.DownloadAndApplyCallback downloadAndApplyCallback) {
    this.sku = str;
    this.callback = downloadAndApplyCallback;
  }

  public static Consumer create(String str, VtoApplier.DownloadAndApplyCallback downloadAndApplyCallback) {
    return new DownloadErrorConsumer2(str, downloadAndApplyCallback);
  }

  @Override
  public final void accept(Object obj) throws Exception {
    // The cast means only Throwable values are valid input.
    MakeupCamInternal.onLookApplyFailure(this.sku, this.callback, (Throwable) obj);
  }
}

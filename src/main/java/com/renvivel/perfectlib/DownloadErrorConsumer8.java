/*
 * Error consumer that routes each received Throwable to MakeupCamInternal.onLookApplyError,
 * together with the text and DownloadAndApplyCallback captured at creation.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class DownloadErrorConsumer8
  implements Consumer
{
  public final String text;
  public final VtoApplier.DownloadAndApplyCallback callback;
  
  public DownloadErrorConsumer8(String text, VtoApplier.DownloadAndApplyCallback callback)
  {
    this.text = text;
    this.callback = callback;
  }
  
  public static Consumer create(String text, VtoApplier.DownloadAndApplyCallback callback)
  {
    return new DownloadErrorConsumer8(text, callback);
  }
  
  @Override
  public final void accept(Object error)
    throws Exception
  {
    // Because the item is cast to Throwable, this consumer only fits an error slot; any other item
    // type throws ClassCastException here.
    MakeupCamInternal.onLookApplyError(text, callback, (Throwable)error);
  }
}

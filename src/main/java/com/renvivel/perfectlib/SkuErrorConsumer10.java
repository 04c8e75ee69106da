/*
 * Error consumer that passes each Throwable, with the captured SkuHandler and
 * DownloadTaskCancelable, to SkuHandler.handleSyncServerByEffectImplError.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class SkuErrorConsumer10
  implements Consumer
{
  public final SkuHandler handler;
  public final DownloadTaskCancelable cancelable;
  
  public SkuErrorConsumer10(SkuHandler handler, DownloadTaskCancelable cancelable)
  {
    this.handler = handler;
    this.cancelable = cancelable;
  }
  
  public static Consumer create(SkuHandler handler, DownloadTaskCancelable cancelable)
  {
    return new SkuErrorConsumer10(handler, cancelable);
  }
  
  @Override
  public final void accept(Object error)
    throws Exception
  {
    // SkuFinishRunAction carries the same handler-and-cancelable pair to
    // clearTaskCancelableOnFinish, so the two are built from matching values when used on one
    // stream.
    SkuHandler.handleSyncServerByEffectImplError(handler, cancelable, (Throwable)error);
  }
}

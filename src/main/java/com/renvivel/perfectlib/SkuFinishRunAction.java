package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.DownloadTaskCancelable;

/**
 * Completion action that clears the task's cancelable from the handler once the SKU work finishes.
 */
public final class SkuFinishRunAction
  implements RxFunctions.RxAction
{
  public final SkuHandler handler;
  public final DownloadTaskCancelable cancelable;
  
  public SkuFinishRunAction(SkuHandler handler, DownloadTaskCancelable cancelable)
  {
    this.handler = handler;
    this.cancelable = cancelable;
  }
  
  public static RxFunctions.RxAction create(SkuHandler handler, DownloadTaskCancelable cancelable)
  {
    return new SkuFinishRunAction(handler, cancelable);
  }
  
  @Override
  public final void run()
    throws Exception
  {
    SkuHandler.clearTaskCancelableOnFinish(handler, cancelable);
  }
}

/*
 * Action that, when run, calls SkuHandler.clearTaskCancelableOnFinish with the handler and
 * DownloadTaskCancelable captured at creation. It receives no stream value, which suits completion
 * or termination hooks. SkuErrorConsumer10 carries the same pair for errors.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.thirdparty.io.reactivex.functions.Action;

public final class SkuFinishRunAction
  implements Action
{
  public final SkuHandler handler;
  public final DownloadTaskCancelable cancelable;
  
  public SkuFinishRunAction(SkuHandler handler, DownloadTaskCancelable cancelable)
  {
    this.handler = handler;
    this.cancelable = cancelable;
  }
  
  public static Action create(SkuHandler handler, DownloadTaskCancelable cancelable)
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

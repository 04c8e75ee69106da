/*
 * Adapts the Rx Function interface so that each incoming SkuDataForProtocol is handed to
 * SkuHandler.processSkuData, always together with the DownloadTaskCancelable captured at
 * construction.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

/**
 * Function that hands each {@link SkuDataForProtocol} to {@link SkuHandler} together with the bound cancelable.
 */
public final class SkuDataProcessFunction implements Function {
  public final DownloadTaskCancelable cancelable;

  public SkuDataProcessFunction(DownloadTaskCancelable cancelable) {
    this.cancelable = cancelable;
  }

  public static Function create(DownloadTaskCancelable cancelable) {
    return new SkuDataProcessFunction(cancelable);
  }

  @Override
  public final Object apply(Object input) throws Exception {
    // The unchecked cast means any other input type fails with ClassCastException before
    // SkuHandler runs.
    return SkuHandler.processSkuData(cancelable, (SkuDataForProtocol)input);
  }
}

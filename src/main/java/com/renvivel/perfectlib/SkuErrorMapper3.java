/*
 * Function that turns a received Throwable into a mapped value by calling
 * SkuHandler.handleSkuSetFailure. It passes the eight values captured at construction, followed by
 * the error as the last argument.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.ProgressListener2;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class SkuErrorMapper3
  implements Function
{
  public final DownloadTaskCancelable cancelable;
  public final SkuDataForProtocol.DownloadTask downloadTask;
  public final SkuDataForProtocol skuData;
  public final Map map;
  /**
   * counter is held by reference, so any change the helper makes is visible to every other holder
   * of the same AtomicInteger.
   */
  public final AtomicInteger counter;
  public final Map otherMap;
  public final ProgressListener2 listener;
  /**
   * count is a plain int copied at construction, so unlike counter it does not reflect later
   * changes.
   */
  public final int count;
  
  public SkuErrorMapper3(DownloadTaskCancelable cancelable, SkuDataForProtocol.DownloadTask downloadTask, SkuDataForProtocol skuData, Map map, AtomicInteger counter, Map otherMap, ProgressListener2 listener, int count)
  {
    this.cancelable = cancelable;
    this.downloadTask = downloadTask;
    this.skuData = skuData;
    this.map = map;
    this.counter = counter;
    this.otherMap = otherMap;
    this.listener = listener;
    this.count = count;
  }
  
  public static Function create(DownloadTaskCancelable cancelable, SkuDataForProtocol.DownloadTask downloadTask, SkuDataForProtocol skuData, Map map, AtomicInteger counter, Map otherMap, ProgressListener2 listener, int count)
  {
    return new SkuErrorMapper3(cancelable, downloadTask, skuData, map, counter, otherMap, listener, count);
  }
  
  @Override
  public final Object apply(Object error)
    throws Exception
  {
    // map and otherMap are both raw Maps, so swapping them at construction compiles silently yet
    // changes which map the helper receives in each position.
    return SkuHandler.handleSkuSetFailure(cancelable, downloadTask, skuData, map, counter, otherMap, listener, count, (Throwable)error);
  }
}

/*
 * Consumer that ignores the item it receives and calls SkuHandler.finishSkuSets with eleven values
 * captured at construction, so the upstream value only signals when to run. Both maps, the
 * AtomicInteger and the Queue are held by reference and shared with whoever created them. flag and
 * count are copied primitives.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.ProgressListener2;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;

import java.util.Map;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicInteger;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class SkuSetsFinishConsumer
  implements Consumer
{
  public final SkuHandler handler;
  public final DownloadTaskCancelable cancelable;
  public final SkuDataForProtocol skuData;
  public final SkuDataForProtocol.DownloadTask downloadTask;
  public final Map map;
  public final AtomicInteger counter;
  /**
   * The Queue is stored by reference, so items other code adds or removes before accept runs are
   * what the helper sees.
   */
  public final Queue queue;
  public final Map otherMap;
  /**
   * flag is final and fixed at construction; running with a different boolean needs a new
   * consumer.
   */
  public final boolean flag;
  public final ProgressListener2 listener;
  public final int count;
  
  public SkuSetsFinishConsumer(SkuHandler handler, DownloadTaskCancelable cancelable, SkuDataForProtocol skuData, SkuDataForProtocol.DownloadTask downloadTask, Map map, AtomicInteger counter, Queue queue, Map otherMap, boolean flag, ProgressListener2 listener, int count)
  {
    this.handler = handler;
    this.cancelable = cancelable;
    this.skuData = skuData;
    this.downloadTask = downloadTask;
    this.map = map;
    this.counter = counter;
    this.queue = queue;
    this.otherMap = otherMap;
    this.flag = flag;
    this.listener = listener;
    this.count = count;
  }
  
  public static Consumer create(SkuHandler handler, DownloadTaskCancelable cancelable, SkuDataForProtocol skuData, SkuDataForProtocol.DownloadTask downloadTask, Map map, AtomicInteger counter, Queue queue, Map otherMap, boolean flag, ProgressListener2 listener, int count)
  {
    return new SkuSetsFinishConsumer(handler, cancelable, skuData, downloadTask, map, counter, queue, otherMap, flag, listener, count);
  }
  
  @Override
  public final void accept(Object value)
    throws Exception
  {
    // Argument order must match finishSkuSets: map comes before counter and queue, and otherMap
    // follows queue. Because both are raw Maps, the compiler cannot catch a swap.
    SkuHandler.finishSkuSets(handler, cancelable, skuData, downloadTask, map, counter, queue, otherMap, flag, listener, count);
  }
}

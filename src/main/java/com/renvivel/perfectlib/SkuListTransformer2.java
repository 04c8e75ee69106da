/*
 * Function that maps a received List through SkuHandler.fetchSkuListInfo. It passes along a
 * cancelable, two AtomicIntegers, an int count, a progress listener and a double weight, all fixed
 * at construction.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.ProgressListener2;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class SkuListTransformer2
  implements Function
{
  public final DownloadTaskCancelable cancelable;
  /**
   * The helper receives these values in the order counter, count, listener, otherCounter. Since
   * both counters share one type, swapping them at construction compiles but changes the helper's
   * inputs.
   */
  public final AtomicInteger counter;
  public final int count;
  public final ProgressListener2 listener;
  public final AtomicInteger otherCounter;
  /**
   * SkuProgressRunnable takes the same kinds of listener, counters and weight, and passes them to
   * SkuHandler.reportSkuProgress.
   */
  public final double weight;
  
  public SkuListTransformer2(DownloadTaskCancelable cancelable, AtomicInteger counter, int count, ProgressListener2 listener, AtomicInteger otherCounter, double weight)
  {
    this.cancelable = cancelable;
    this.counter = counter;
    this.count = count;
    this.listener = listener;
    this.otherCounter = otherCounter;
    this.weight = weight;
  }
  
  public static Function create(DownloadTaskCancelable cancelable, AtomicInteger counter, int count, ProgressListener2 listener, AtomicInteger otherCounter, double weight)
  {
    return new SkuListTransformer2(cancelable, counter, count, listener, otherCounter, weight);
  }
  
  @Override
  public final Object apply(Object list)
    throws Exception
  {
    return SkuHandler.fetchSkuListInfo(cancelable, counter, count, listener, otherCounter, weight, (List)list);
  }
}

/*
 * Runnable that calls SkuHandler.reportSkuProgress with a listener, two AtomicIntegers and a
 * weight captured at construction. Because the counters are held by reference, each run passes
 * their current contents, not those at creation.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.ProgressListener2;

import java.util.concurrent.atomic.AtomicInteger;

public final class SkuProgressRunnable
  implements Runnable
{
  public final ProgressListener2 listener;
  public final AtomicInteger counter;
  public final AtomicInteger otherCounter;
  /**
   * weight is a copied double, fixed for the life of this runnable; SkuListTransformer2 takes a
   * weight of the same type alongside the same kinds of counters.
   */
  public final double weight;
  
  public SkuProgressRunnable(ProgressListener2 listener, AtomicInteger counter, AtomicInteger otherCounter, double weight)
  {
    this.listener = listener;
    this.counter = counter;
    this.otherCounter = otherCounter;
    this.weight = weight;
  }
  
  public static Runnable create(ProgressListener2 listener, AtomicInteger counter, AtomicInteger otherCounter, double weight)
  {
    return new SkuProgressRunnable(listener, counter, otherCounter, weight);
  }
  
  @Override
  public final void run()
  {
    SkuHandler.reportSkuProgress(listener, counter, otherCounter, weight);
  }
}

/*
 * Defers one SKU download batch. The seven arguments are captured at construction and passed
 * unchanged to SkuHandler.downloadSkus only when call() runs, so the work happens on whatever
 * thread invokes it. The static create factory builds the same object but returns it typed as a
 * plain Callable.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.ProgressListener2;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Callable that runs {@link SkuHandler#downloadSkus} with the captured arguments.
 */
public final class SkuDownloadCallable implements Callable {
  public final DownloadTaskCancelable cancelable;

  public final List items;

  public final ProgressListener2 progressListener;

  public final Map map;

  /**
   * The listener and fallbackListener are kept as two separate references; this class never
   * chooses between them and only forwards both.
   */
  public final com.renvivel.perfectlib.SkuLoadListener listener;

  public final com.renvivel.perfectlib.SkuLoadListener fallbackListener;

  /**
   * Passed on by reference, so any update that SkuHandler makes is seen by every holder of the
   * same AtomicInteger.
   */
  public final AtomicInteger counter;

  public SkuDownloadCallable(DownloadTaskCancelable cancelable, List items,
               ProgressListener2 progressListener, Map map,
               com.renvivel.perfectlib.SkuLoadListener listener, com.renvivel.perfectlib.SkuLoadListener fallbackListener,
               AtomicInteger counter) {
    this.cancelable = cancelable;
    this.items = items;
    this.progressListener = progressListener;
    this.map = map;
    this.listener = listener;
    this.fallbackListener = fallbackListener;
    this.counter = counter;
  }

  public static Callable create(DownloadTaskCancelable cancelable, List skuMaskDrafts,
                         ProgressListener2 progressListener, Map tasks,
                         com.renvivel.perfectlib.SkuLoadListener listener, com.renvivel.perfectlib.SkuLoadListener fallbackListener,
                         AtomicInteger counter) {
    return new SkuDownloadCallable(cancelable, skuMaskDrafts,
        progressListener, tasks, listener, fallbackListener, counter);
  }

  @Override
  public final Object call() throws Exception {
    // Any exception thrown by downloadSkus propagates unchanged out of call().
    return SkuHandler.downloadSkus(cancelable, items,
        progressListener, map, listener, fallbackListener, counter);
  }
}

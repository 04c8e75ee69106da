package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.DownloadTaskCancelable;

import java.util.concurrent.Callable;

/**
 * Deferred nail look load; downloading and applying start only when call() is run.
 */
public final class NailDownloadCallable
  implements Callable
{
  public final NailVtoApplierBase applier;
  /**
   * index is passed unchanged to loadNailLook to choose which nail look to load.
   */
  public final int index;
  public final String text;
  public final DownloadCacheStrategy strategy;
  public final NailVtoApplier.DownloadAndApplyCallback callback;
  public final DownloadTaskCancelable cancelable;
  
  public NailDownloadCallable(NailVtoApplierBase applier, int index, String text, DownloadCacheStrategy strategy, NailVtoApplier.DownloadAndApplyCallback callback, DownloadTaskCancelable cancelable)
  {
    this.applier = applier;
    this.index = index;
    this.text = text;
    this.strategy = strategy;
    this.callback = callback;
    this.cancelable = cancelable;
  }
  
  public static Callable create(NailVtoApplierBase applier, int index, String text, DownloadCacheStrategy strategy, NailVtoApplier.DownloadAndApplyCallback callback, DownloadTaskCancelable cancelable)
  {
    return new NailDownloadCallable(applier, index, text, strategy, callback, cancelable);
  }
  
  @Override
  public final Object call()
    throws Exception
  {
    // The cancelable lets the load stop when the task is cancelled.
    return NailVtoApplierBase.loadNailLook(applier, index, text, strategy, callback, cancelable);
  }
}

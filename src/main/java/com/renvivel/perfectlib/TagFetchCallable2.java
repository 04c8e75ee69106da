/*
 * Callable that defers TagHandler.createSyncSources until call() runs, passing the
 * PresetData.Observable and DownloadTaskCancelable captured at construction. Whatever it returns
 * becomes the call result, and any exception propagates to the invoker.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.DownloadTaskCancelable;

import java.util.concurrent.Callable;

public final class TagFetchCallable2
  implements Callable
{
  public final PresetData.Observable observable;
  public final DownloadTaskCancelable cancelable;
  
  public TagFetchCallable2(PresetData.Observable observable, DownloadTaskCancelable cancelable)
  {
    this.observable = observable;
    this.cancelable = cancelable;
  }
  
  public static Callable create(PresetData.Observable observable, DownloadTaskCancelable cancelable)
  {
    return new TagFetchCallable2(observable, cancelable);
  }
  
  @Override
  public final Object call()
    throws Exception
  {
    // Both arguments come from final fields, so repeated calls pass the same two objects each
    // time.
    return TagHandler.createSyncSources(observable, cancelable);
  }
}

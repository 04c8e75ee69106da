/*
 * Defers PhotoMakeupInternal.downloadLookByGuid until call() and returns its result. It passes
 * along the manager, index, name, cache strategy, callback and cancelable listener captured at
 * creation. This class never invokes the callback itself; delivery is left entirely to
 * downloadLookByGuid.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.DownloadTaskCancelable;

import java.util.concurrent.Callable;

public final class VtoDownloadCallable implements Callable
{
   public final PhotoMakeupInternal manager;
   /**
    * Passed on as is; this class performs no bounds check on it.
    */
   public final int index;
   public final String name;
   public final DownloadCacheStrategy strategy;
   public final VtoApplier.DownloadAndApplyCallback callback;
   /**
    * Shared by reference with the creator, so downloadLookByGuid receives the creator's own
    * listener object.
    */
   public final DownloadTaskCancelable listener;

   public VtoDownloadCallable(PhotoMakeupInternal manager, int index, String name, DownloadCacheStrategy strategy, VtoApplier.DownloadAndApplyCallback callback, DownloadTaskCancelable listener)
   {
      this.manager = manager;
      this.index = index;
      this.name = name;
      this.strategy = strategy;
      this.callback = callback;
      this.listener = listener;
   }

   public static Callable create(PhotoMakeupInternal manager, int index, String name, DownloadCacheStrategy strategy, VtoApplier.DownloadAndApplyCallback callback, DownloadTaskCancelable listener)
   {
      return new VtoDownloadCallable(manager, index, name, strategy, callback, listener);
   }

   @Override
   public final Object call() throws Exception
   {
      return PhotoMakeupInternal.downloadLookByGuid(this.manager, this.index, this.name, this.strategy, this.callback, this.listener);
   }
}

/*
 * Defers SkuHandler.computeEffectResult for the captured PerfectEffect and cancelable listener
 * until call(), and returns whatever it computes.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.DownloadTaskCancelable;

import java.util.concurrent.Callable;

public final class SkuEffectCallable implements Callable
{
   public final PerfectEffect effect;
   /**
    * Shared by reference with the creator, so computeEffectResult receives the creator's own
    * listener object.
    */
   public final DownloadTaskCancelable listener;

   public SkuEffectCallable(PerfectEffect effect, DownloadTaskCancelable listener)
   {
      this.effect = effect;
      this.listener = listener;
   }

   public static Callable create(PerfectEffect effect, DownloadTaskCancelable listener)
   {
      return new SkuEffectCallable(effect, listener);
   }

   @Override
   public final Object call() throws Exception
   {
      return SkuHandler.computeEffectResult(this.effect, this.listener);
   }
}

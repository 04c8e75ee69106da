package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

/**
 * Defers VtoEffectApplier.loadWithRefresh until call, so the load runs on whichever thread invokes
 * it, with the captured owner and refresh flag.
 */
public final class DeferredLoadCallable implements Callable
{
   public final VtoEffectApplier owner;
   public final boolean refresh;

   public DeferredLoadCallable(VtoEffectApplier owner, boolean refresh)
   {
      this.owner = owner;
      this.refresh = refresh;
   }

   public static Callable create(VtoEffectApplier owner, boolean refresh)
   {
      return new DeferredLoadCallable(owner, refresh);
   }

   @Override
   public final Object call() throws Exception
   {
      return VtoEffectApplier.loadWithRefresh(this.owner, this.refresh);
   }
}

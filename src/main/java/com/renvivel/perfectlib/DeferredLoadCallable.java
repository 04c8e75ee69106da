package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

/**
 * Defers ContentLoader.loadWithRefresh until call, so the load runs on whichever thread invokes
 * it, with the captured owner and refresh flag.
 */
public final class DeferredLoadCallable implements Callable
{
   public final ContentLoader owner;
   public final boolean refresh;

   public DeferredLoadCallable(ContentLoader owner, boolean refresh)
   {
      this.owner = owner;
      this.refresh = refresh;
   }

   public static Callable create(ContentLoader owner, boolean refresh)
   {
      return new DeferredLoadCallable(owner, refresh);
   }

   @Override
   public final Object call() throws Exception
   {
      return ContentLoader.loadWithRefresh(this.owner, this.refresh);
   }
}

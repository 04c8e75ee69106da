/*
 * Defers NailVtoApplier.createApplier for the captured HandApplierTarget until call(), so the
 * applier is created on whatever thread invokes the Callable.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

public final class NailVtoCallable implements Callable
{
   public final HandApplierTarget target;

   public NailVtoCallable(HandApplierTarget target)
   {
      this.target = target;
   }

   public static Callable create(HandApplierTarget target)
   {
      return new NailVtoCallable(target);
   }

   @Override
   public final Object call() throws Exception
   {
      return NailVtoApplier.createApplier(this.target);
   }
}

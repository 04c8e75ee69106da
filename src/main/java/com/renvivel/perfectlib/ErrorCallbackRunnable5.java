/*
 * Packages an error, its BaseNecklaceApplier and an AccessoryVtoApplier.ApplyCallback, so that
 * BaseNecklaceApplier.onApplyEffectIdsPreTaskFailed receives all three when the Runnable is
 * executed.
 */
package com.renvivel.perfectlib;

public final class ErrorCallbackRunnable5 implements Runnable
{
   public final BaseNecklaceApplier source;
   public final Throwable error;
   public final AccessoryVtoApplier.ApplyCallback callback;

   public ErrorCallbackRunnable5(BaseNecklaceApplier source, Throwable error, AccessoryVtoApplier.ApplyCallback callback)
   {
      this.source = source;
      this.error = error;
      this.callback = callback;
   }

   public static Runnable create(BaseNecklaceApplier source, Throwable error, AccessoryVtoApplier.ApplyCallback callback)
   {
      return new ErrorCallbackRunnable5(source, error, callback);
   }

   @Override
   public final void run()
   {
      // The static handler gets the three captured values exactly as they were at construction;
      // nothing is re-read at run time.
      BaseNecklaceApplier.onApplyEffectIdsPreTaskFailed(this.source, this.error, this.callback);
   }
}

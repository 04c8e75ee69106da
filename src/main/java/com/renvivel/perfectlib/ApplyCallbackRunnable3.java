/*
 * Wraps a VtoApplier.ApplyCallback in a Runnable so the MakeupCamInternal.notifySuccess call is
 * deferred until whatever executes the Runnable runs it.
 */
package com.renvivel.perfectlib;

public final class ApplyCallbackRunnable3 implements Runnable
{
   public final VtoApplier.ApplyCallback callback;

   public ApplyCallbackRunnable3(VtoApplier.ApplyCallback callback)
   {
      this.callback = callback;
   }

   public static Runnable create(VtoApplier.ApplyCallback callback)
   {
      return new ApplyCallbackRunnable3(callback);
   }

   @Override
   public final void run()
   {
      MakeupCamInternal.notifySuccess(this.callback);
   }
}

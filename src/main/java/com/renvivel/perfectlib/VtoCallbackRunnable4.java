/*
 * Wraps a VtoObject.Callback so that VtoDetail.Callbacks.emitEmptyList is invoked for it only when
 * the Runnable is executed.
 */
package com.renvivel.perfectlib;

public final class VtoCallbackRunnable4 implements Runnable
{
   public final VtoObject.Callback callback;

   public VtoCallbackRunnable4(VtoObject.Callback callback)
   {
      this.callback = callback;
   }

   public static Runnable create(VtoObject.Callback callback)
   {
      return new VtoCallbackRunnable4(callback);
   }

   @Override
   public final void run()
   {
      VtoDetail.Callbacks.emitEmptyList(this.callback);
   }
}

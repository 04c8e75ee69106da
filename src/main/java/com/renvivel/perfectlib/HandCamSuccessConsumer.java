package com.renvivel.perfectlib;

/**
 * Passes the created HandCam to the callback's onSuccess; a value of any other type throws
 * ClassCastException.
 */
public final class HandCamSuccessConsumer implements RxFunctions.RxConsumer
{
   public final HandCam.CreateCallback callback;

   public HandCamSuccessConsumer(HandCam.CreateCallback callback)
   {
      this.callback = callback;
   }

   public static RxFunctions.RxConsumer create(HandCam.CreateCallback callback)
   {
      return new HandCamSuccessConsumer(callback);
   }

   @Override
   public final void accept(Object value)
   {
      this.callback.onSuccess((HandCam)value);
   }
}

/*
 * Forwards each emitted HandCam to the CreateCallback captured at creation by calling its
 * onSuccess.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class HandCamSuccessConsumer implements Consumer
{
   public final HandCam.CreateCallback callback;

   public HandCamSuccessConsumer(HandCam.CreateCallback callback)
   {
      this.callback = callback;
   }

   public static Consumer create(HandCam.CreateCallback callback)
   {
      return new HandCamSuccessConsumer(callback);
   }

   @Override
   public final void accept(Object value)
   {
      // A value that is not a HandCam throws ClassCastException before the callback runs.
      this.callback.onSuccess((HandCam)value);
   }
}

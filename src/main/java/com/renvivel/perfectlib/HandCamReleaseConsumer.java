/*
 * A stateless shared Consumer that ignores the emitted value and calls HandCam.unreachable each
 * time it receives one.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class HandCamReleaseConsumer implements Consumer
{
   public static final HandCamReleaseConsumer INSTANCE;

   static
   {
      INSTANCE = new HandCamReleaseConsumer();
   }

   public HandCamReleaseConsumer()
   {
   }

   public static Consumer getInstance()
   {
      return INSTANCE;
   }

   @Override
   public final void accept(Object value) throws Exception
   {
      // The value is never inspected, so any type, including null, reaches this call.
      HandCam.unreachable();
   }
}

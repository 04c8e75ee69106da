package com.renvivel.perfectlib;

/**
 * Stateless consumer that ignores its value and calls HandCam.unreachable whenever an item
 * arrives.
 */
public final class HandCamReleaseConsumer implements RxFunctions.RxConsumer
{
   public static final HandCamReleaseConsumer INSTANCE;

   static
   {
      INSTANCE = new HandCamReleaseConsumer();
   }

   public HandCamReleaseConsumer()
   {
   }

   public static RxFunctions.RxConsumer getInstance()
   {
      return INSTANCE;
   }

   @Override
   public final void accept(Object value) throws Exception
   {
      HandCam.unreachable();
   }
}

package com.renvivel.perfectlib;

/**
 * Stateless action that calls ContentPreloader.logLookComplete when run; one shared instance
 * serves every subscriber.
 */
public final class PreloadAction implements RxFunctions.RxAction
{
   public static final PreloadAction INSTANCE;

   static
   {
      INSTANCE = new PreloadAction();
   }

   public PreloadAction()
   {
   }

   public static RxFunctions.RxAction getInstance()
   {
      return INSTANCE;
   }

   @Override
   public final void run() throws Exception
   {
      ContentPreloader.logLookComplete();
   }
}

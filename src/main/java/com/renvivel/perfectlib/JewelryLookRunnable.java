/*
 * A stateless shared Runnable whose run calls JewelryLookHandler.clearInstanceLooks. It holds no
 * fields, so one instance serves every caller.
 */
package com.renvivel.perfectlib;

public final class JewelryLookRunnable implements Runnable
{
   public static final JewelryLookRunnable INSTANCE;

   static
   {
      INSTANCE = new JewelryLookRunnable();
   }

   public JewelryLookRunnable()
   {
   }

   public static Runnable getInstance()
   {
      return INSTANCE;
   }

   @Override
   public final void run()
   {
      JewelryLookHandler.clearInstanceLooks();
   }
}

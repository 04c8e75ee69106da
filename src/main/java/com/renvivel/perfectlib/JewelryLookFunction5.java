/*
 * A stateless shared Function that ignores its input and returns
 * JewelryLookHandler.loadLocalJewelryLooksTask(), turning any upstream signal into that method's
 * result.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class JewelryLookFunction5 implements Function
{
   public static final JewelryLookFunction5 INSTANCE;

   static
   {
      INSTANCE = new JewelryLookFunction5();
   }

   public JewelryLookFunction5()
   {
   }

   public static Function getInstance()
   {
      return INSTANCE;
   }

   @Override
   public final Object apply(Object value) throws Exception
   {
      return JewelryLookHandler.loadLocalJewelryLooksTask();
   }
}

/*
 * A stateless shared Function that unwraps each emitted Optional into its contained value.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.com.google.common.base.Optional;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

/**
 * Unwraps an Optional to its value; a non-Optional input throws ClassCastException.
 */
public final class ResultValueFunction6 implements Function
{
   public static final ResultValueFunction6 INSTANCE;

   static
   {
      INSTANCE = new ResultValueFunction6();
   }

   public ResultValueFunction6()
   {
   }

   public static Function getInstance()
   {
      return INSTANCE;
   }

   @Override
   public final Object apply(Object value)
   {
      // Optional.get throws IllegalStateException when the Optional is absent, so absent values
      // must be filtered out before they reach this function.
      return ((Optional)value).get();
   }
}

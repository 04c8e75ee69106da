/*
 * A stateless shared Function that turns a Throwable into the value built by
 * InternalErrors.failedResult, so an error can be mapped to an ordinary result.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.InternalErrors;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class ErrorMappingFunction implements Function
{
   public static final ErrorMappingFunction INSTANCE;

   static
   {
      INSTANCE = new ErrorMappingFunction();
   }

   public ErrorMappingFunction()
   {
   }

   public static Function getInstance()
   {
      return INSTANCE;
   }

   @Override
   public final Object apply(Object error)
   {
      // Input that is not a Throwable throws ClassCastException.
      return InternalErrors.failedResult((Throwable)error);
   }
}

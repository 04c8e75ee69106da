/*
 * A stateless shared Function that hands each emitted Future to FutureUtils.FutureResolver.resolve
 * and emits whatever that returns.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.concurrent.Future;

public final class FutureResultFunction2 implements Function
{
   public static final FutureResultFunction2 INSTANCE;

   static
   {
      INSTANCE = new FutureResultFunction2();
   }

   public FutureResultFunction2()
   {
   }

   public static Function getInstance()
   {
      return INSTANCE;
   }

   @Override
   public final Object apply(Object value)
   {
      // Any input that is not a Future fails the cast. Because apply declares no checked
      // exception, resolve cannot throw one either.
      return FutureUtils.FutureResolver.resolve((Future)value);
   }
}

/*
 * A stateless shared Callable that returns LookHandler.isServerUpdateNeeded() when invoked, so the
 * check runs at call time rather than when the Callable is obtained.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

public final class LookCallable2 implements Callable
{
   public static final LookCallable2 INSTANCE;

   static
   {
      INSTANCE = new LookCallable2();
   }

   public LookCallable2()
   {
   }

   public static Callable getInstance()
   {
      return INSTANCE;
   }

   @Override
   public final Object call() throws Exception
   {
      return LookHandler.isServerUpdateNeeded();
   }
}

/*
 * Defers PerfectLib.preloadContentTask until call(), handing it the Configuration and
 * InitErrorCollector captured at creation and returning its result.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

public final class PerfectLibInitCallable implements Callable
{
   public final Configuration configuration;
   /**
    * The collector is shared by reference with the creator, not copied, so preloadContentTask
    * receives the creator's own object.
    */
   public final PerfectLib.InitErrorCollector listener;

   public PerfectLibInitCallable(Configuration configuration, PerfectLib.InitErrorCollector listener)
   {
      this.configuration = configuration;
      this.listener = listener;
   }

   public static Callable create(Configuration configuration, PerfectLib.InitErrorCollector listener)
   {
      return new PerfectLibInitCallable(configuration, listener);
   }

   @Override
   public final Object call() throws Exception
   {
      return PerfectLib.preloadContentTask(this.configuration, this.listener);
   }
}

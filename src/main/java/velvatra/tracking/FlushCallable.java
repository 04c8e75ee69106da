/*
 * Shared stateless Callable that runs FlurryAgentHelper.flush() and returns its result wherever a
 * Callable is expected.
 */
package velvatra.tracking;

import java.util.concurrent.Callable;

public final class FlushCallable implements Callable {
   public static final FlushCallable INSTANCE = new FlushCallable();

   public static Callable getInstance() {
      return INSTANCE;
   }

   @Override
   public final Object call() throws Exception {
      return FlurryAgentHelper.flush();
   }
}

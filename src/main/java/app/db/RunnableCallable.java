/*
 * Adapts a Runnable to a Callable whose call runs it and returns null, as runTaskInTransaction
 * requires.
 */
package app.db;

import java.util.concurrent.Callable;

public final class RunnableCallable implements Callable<Object> {

  public Runnable runnable;

  public RunnableCallable(Runnable runnable) {
    this.runnable = runnable;
  }

  @Override
  public final Object call() throws Exception {
    runnable.run();
    return null;
  }
}

/*
 * Runnable that holds an apply callback and an error and, only when run, passes both to
 * LiveMakeupApplier.onApplyFailed, so reporting the failure can be deferred.
 */
package com.renvivel.perfectlib;

public final class CallbackFailureTask implements Runnable {
  public final Throwable error;

  public final VtoApplier.ApplyCallback callback;

  public CallbackFailureTask(VtoApplier.ApplyCallback callback, Throwable error) {
    this.callback = callback;
    this.error = error;
  }

  public static Runnable create(VtoApplier.ApplyCallback callback, Throwable error) {
    return new CallbackFailureTask(callback, error);
  }

  @Override
  public final void run() {
    LiveMakeupApplier.onApplyFailed(callback, error);
  }
}

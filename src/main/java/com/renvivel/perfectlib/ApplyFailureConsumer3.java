package com.renvivel.perfectlib;

/**
 * Error consumer that reports a clear-effects failure to the given callback through
 * PhotoMakeupInternal.
 */
public final class ApplyFailureConsumer3 implements RxCallbacks.RxConsumer {
  public final VtoApplier.ApplyCallback callback;

  public ApplyFailureConsumer3(VtoApplier.ApplyCallback callback) {
    this.callback = callback;
  }

  public static RxCallbacks.RxConsumer create(VtoApplier.ApplyCallback callback) {
    return new ApplyFailureConsumer3(callback);
  }

  @Override
  public final void accept(Object o) throws Exception {
    PhotoMakeupInternal.onClearEffectsError(callback, (Throwable) o);
  }
}

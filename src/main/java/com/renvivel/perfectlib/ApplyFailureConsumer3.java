/*
 * RxJava error consumer that casts each received value to Throwable and passes it, with the stored
 * apply callback, to PhotoMakeupInternal.onClearEffectsError.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class ApplyFailureConsumer3 implements Consumer {
  public final VtoApplier.ApplyCallback callback;

  public ApplyFailureConsumer3(VtoApplier.ApplyCallback callback) {
    this.callback = callback;
  }

  public static Consumer create(VtoApplier.ApplyCallback callback) {
    return new ApplyFailureConsumer3(callback);
  }

  @Override
  public final void accept(Object o) throws Exception {
    PhotoMakeupInternal.onClearEffectsError(callback, (Throwable) o);
  }
}

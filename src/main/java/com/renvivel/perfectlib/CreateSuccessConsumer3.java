/*
 * Consumer that passes each received item, cast to BraceletApplierBase, to the captured
 * CreateCallback's onSuccess method.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class CreateSuccessConsumer3
  implements Consumer
{
  public final BraceletVtoApplier.CreateCallback callback;
  
  public CreateSuccessConsumer3(BraceletVtoApplier.CreateCallback callback)
  {
    this.callback = callback;
  }
  
  public static Consumer create(BraceletVtoApplier.CreateCallback callback)
  {
    return new CreateSuccessConsumer3(callback);
  }
  
  @Override
  public final void accept(Object applier)
  {
    // A null item is passed through as null; an item of another type throws ClassCastException,
    // and the callback is not invoked.
    callback.onSuccess((BraceletApplierBase)applier);
  }
}

package com.renvivel.perfectlib;

/**
 * Success consumer that gives the created bracelet applier to the caller.
 */
public final class CreateSuccessConsumer3
  implements RxFunctions.RxConsumer
{
  public final BraceletVtoApplier.CreateCallback callback;
  
  public CreateSuccessConsumer3(BraceletVtoApplier.CreateCallback callback)
  {
    this.callback = callback;
  }
  
  public static RxFunctions.RxConsumer create(BraceletVtoApplier.CreateCallback callback)
  {
    return new CreateSuccessConsumer3(callback);
  }
  
  @Override
  public final void accept(Object applier)
  {
    // The emitted value must be a BraceletApplierBase, or the cast throws before the callback
    // runs.
    callback.onSuccess((BraceletApplierBase)applier);
  }
}

package com.renvivel.perfectlib;

import java.util.List;

/**
 * Success consumer that hands the effect id list to the callback.
 */
public final class EffectIdConsumer
  implements RxFunctions.RxConsumer
{
  public final VtoApplier.EffectIdCallback callback;
  
  public EffectIdConsumer(VtoApplier.EffectIdCallback callback)
  {
    this.callback = callback;
  }
  
  public static RxFunctions.RxConsumer create(VtoApplier.EffectIdCallback callback)
  {
    return new EffectIdConsumer(callback);
  }
  
  @Override
  public final void accept(Object list)
    throws Exception
  {
    // The emitted value must be a List.
    ApplyHelper.onGetEffectIdsSucceeded(callback, (List)list);
  }
}

/*
 * Consumer that takes a List from a stream and hands it, together with the captured
 * EffectIdCallback, to ApplyHelper.onGetEffectIdsSucceeded.
 */
package com.renvivel.perfectlib;

import java.util.List;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class EffectIdConsumer
  implements Consumer
{
  public final VtoApplier.EffectIdCallback callback;
  
  public EffectIdConsumer(VtoApplier.EffectIdCallback callback)
  {
    this.callback = callback;
  }
  
  public static Consumer create(VtoApplier.EffectIdCallback callback)
  {
    return new EffectIdConsumer(callback);
  }
  
  @Override
  public final void accept(Object list)
    throws Exception
  {
    // The raw List cast is unchecked, so element types are not verified here; a mismatch can only
    // surface once the elements are used.
    ApplyHelper.onGetEffectIdsSucceeded(callback, (List)list);
  }
}

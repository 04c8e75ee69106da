/*
 * Consumer that receives a Boolean from a stream and passes it, with the captured
 * CheckNeedToUpdateCallback, to JewelryLookHandler.onCheckNeedToUpdateSuccess.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class NeedUpdateConsumer
  implements Consumer
{
  public final LookHandler.CheckNeedToUpdateCallback callback;
  
  public NeedUpdateConsumer(LookHandler.CheckNeedToUpdateCallback callback)
  {
    this.callback = callback;
  }
  
  public static Consumer create(LookHandler.CheckNeedToUpdateCallback callback)
  {
    return new NeedUpdateConsumer(callback);
  }
  
  @Override
  public final void accept(Object needUpdate)
    throws Exception
  {
    // The cast keeps the value as a boxed Boolean, so a null item is passed on as null rather than
    // throwing here.
    JewelryLookHandler.onCheckNeedToUpdateSuccess(callback, (Boolean)needUpdate);
  }
}

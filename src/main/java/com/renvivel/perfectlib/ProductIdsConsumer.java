/*
 * Consumer that forwards each received List to BaseNecklaceApplier.onGetProductIdsComplete, along
 * with the applier and ProductIdsCallback captured at creation. Because the target is a static
 * method, the applier is passed as an explicit argument.
 */
package com.renvivel.perfectlib;

import java.util.List;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class ProductIdsConsumer
  implements Consumer
{
  public final BaseNecklaceApplier applier;
  public final BaseNecklaceApplier.ProductIdsCallback callback;
  
  public ProductIdsConsumer(BaseNecklaceApplier applier, BaseNecklaceApplier.ProductIdsCallback callback)
  {
    this.applier = applier;
    this.callback = callback;
  }
  
  public static Consumer create(BaseNecklaceApplier applier, BaseNecklaceApplier.ProductIdsCallback callback)
  {
    return new ProductIdsConsumer(applier, callback);
  }
  
  @Override
  public final void accept(Object list)
    throws Exception
  {
    BaseNecklaceApplier.onGetProductIdsComplete(applier, callback, (List)list);
  }
}

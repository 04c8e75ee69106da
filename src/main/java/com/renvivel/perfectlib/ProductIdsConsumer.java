package com.renvivel.perfectlib;

import java.util.List;

/**
 * Success consumer that hands the product id list to the necklace applier and its callback.
 */
public final class ProductIdsConsumer
  implements RxFunctions.RxConsumer
{
  public final BaseNecklaceApplier applier;
  public final BaseNecklaceApplier.ProductIdsCallback callback;
  
  public ProductIdsConsumer(BaseNecklaceApplier applier, BaseNecklaceApplier.ProductIdsCallback callback)
  {
    this.applier = applier;
    this.callback = callback;
  }
  
  public static RxFunctions.RxConsumer create(BaseNecklaceApplier applier, BaseNecklaceApplier.ProductIdsCallback callback)
  {
    return new ProductIdsConsumer(applier, callback);
  }
  
  @Override
  public final void accept(Object list)
    throws Exception
  {
    // The emitted value must be a List.
    BaseNecklaceApplier.onGetProductIdsSuccess(applier, callback, (List)list);
  }
}

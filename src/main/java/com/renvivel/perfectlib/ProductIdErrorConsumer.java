package com.renvivel.perfectlib;

/**
 * Forwards a product-id stream error to PhotoMakeupInternal's handler, which decides whether the
 * callback is invoked.
 */
public final class ProductIdErrorConsumer implements RxFunctions.RxConsumer
{
  public final VtoApplier.ProductIdCallback productIdCallback;

  public ProductIdErrorConsumer(VtoApplier.ProductIdCallback productIdCallback)
  {
    this.productIdCallback = productIdCallback;
  }

  public static RxFunctions.RxConsumer create(VtoApplier.ProductIdCallback productIdCallback)
  {
    return new ProductIdErrorConsumer(productIdCallback);
  }

  @Override
  public final void accept(Object obj) throws Exception
  {
    PhotoMakeupInternal.onGetProductIdsError(this.productIdCallback, (Throwable) obj);
  }
}

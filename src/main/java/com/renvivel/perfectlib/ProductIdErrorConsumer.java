/*
 * Rx error consumer that casts each failure to Throwable and hands it to
 * PhotoMakeupInternal.onGetProductIdsError along with the product ID callback captured at
 * creation.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class ProductIdErrorConsumer implements Consumer
{
  public final VtoApplier.ProductIdCallback productIdCallback;

  public ProductIdErrorConsumer(VtoApplier.ProductIdCallback productIdCallback)
  {
    this.productIdCallback = productIdCallback;
  }

  public static Consumer create(VtoApplier.ProductIdCallback productIdCallback)
  {
    return new ProductIdErrorConsumer(productIdCallback);
  }

  @Override
  public final void accept(Object obj) throws Exception
  {
    PhotoMakeupInternal.onGetProductIdsError(this.productIdCallback, (Throwable) obj);
  }
}

package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Error consumer that forwards a failure, together with its owner and callback, to
 * NailVtoApplierBase.onGetProductIdsError.
 */
public final class ProductIdErrorConsumer2 implements Consumer {
  public final NailVtoApplier.ProductIdCallback callback;

  public final NailVtoApplierBase owner;

  public ProductIdErrorConsumer2(NailVtoApplierBase owner,
                                 NailVtoApplier.ProductIdCallback callback) {
    this.owner = owner;
    this.callback = callback;
  }

  public static Consumer create(NailVtoApplierBase owner,
                                              NailVtoApplier.ProductIdCallback callback) {
    return new ProductIdErrorConsumer2(owner, callback);
  }

  @Override
  public final void accept(Object o) throws Exception {
    NailVtoApplierBase.onGetProductIdsError(owner, callback, (Throwable) o);
  }
}

package com.renvivel.perfectlib;

import android.util.Pair;

/**
 * Consumer that hands each loaded sku pair to the listener through SkuHandler.onSkuPairLoaded.
 */
public final class SkuPairConsumer4 implements RxCallbacks.RxConsumer {
  public final SkuLoaders.SkuLoadListener listener;

  public SkuPairConsumer4(SkuLoaders.SkuLoadListener listener) {
    this.listener = listener;
  }

  public static RxCallbacks.RxConsumer create(SkuLoaders.SkuLoadListener listener) {
    return new SkuPairConsumer4(listener);
  }

  @Override
  public final void accept(Object o) throws Exception {
    SkuHandler.onSkuPairLoaded(listener, (Pair) o);
  }
}

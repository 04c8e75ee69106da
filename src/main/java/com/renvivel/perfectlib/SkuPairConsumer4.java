/*
 * RxJava consumer holding a SKU load listener; each received value is cast to Pair and passed with
 * that listener to SkuHandler.onSkuPairLoaded.
 */
package com.renvivel.perfectlib;

import android.util.Pair;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class SkuPairConsumer4 implements Consumer {
  public final SkuLoaders.SkuLoadListener listener;

  public SkuPairConsumer4(SkuLoaders.SkuLoadListener listener) {
    this.listener = listener;
  }

  public static Consumer create(SkuLoaders.SkuLoadListener listener) {
    return new SkuPairConsumer4(listener);
  }

  @Override
  public final void accept(Object o) throws Exception {
    SkuHandler.onSkuPairLoaded(listener, (Pair) o);
  }
}

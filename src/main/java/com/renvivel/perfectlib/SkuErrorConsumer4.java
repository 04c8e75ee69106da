/*
 * Error Consumer that forwards each Throwable, together with the bound
 * GetSkuInfosWithGuidsCallback, to SkuHandler.failGetSkuInfos.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class SkuErrorConsumer4 implements Consumer {
  public final SkuHandler.GetSkuInfosWithGuidsCallback callback;

  public SkuErrorConsumer4(SkuHandler.GetSkuInfosWithGuidsCallback callback2) {
    this.callback = callback2;
  }

  public static Consumer create(SkuHandler.GetSkuInfosWithGuidsCallback callback2) {
    return new SkuErrorConsumer4(callback2);
  }

  @Override
  public final void accept(Object obj) throws Exception {
    // Only Throwable values are valid input; anything else fails the cast before the handler runs.
    SkuHandler.failGetSkuInfos(this.callback, (Throwable) obj);
  }
}

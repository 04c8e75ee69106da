/*
 * RxJava Action holding an update-mapping callback; each time it runs, it calls
 * SkuHandler.notifyMappingUpdated with that callback.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Action;

public final class SkuMappingAction implements Action {
  public final SkuHandler.UpdateMappingFromServerCallback callback;

  public SkuMappingAction(SkuHandler.UpdateMappingFromServerCallback callback) {
    this.callback = callback;
  }

  public static Action create(SkuHandler.UpdateMappingFromServerCallback callback) {
    return new SkuMappingAction(callback);
  }

  @Override
  public final void run() throws Exception {
    SkuHandler.notifyMappingUpdated(callback);
  }
}

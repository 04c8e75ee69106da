/*
 * Defers SkuHandler.loadSkusForEffect for one PerfectEffect into a Callable, so the lookup runs
 * only when call is invoked, on whichever thread invokes it.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

public final class EffectSkuCallable implements Callable {
  public final PerfectEffect effect;

  public EffectSkuCallable(PerfectEffect effect2) {
    this.effect = effect2;
  }

  public static Callable create(PerfectEffect effect2) {
    return new EffectSkuCallable(effect2);
  }

  @Override
  public final Object call() throws Exception {
    return SkuHandler.loadSkusForEffect(this.effect);
  }
}

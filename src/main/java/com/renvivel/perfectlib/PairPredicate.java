package com.renvivel.perfectlib;

import android.util.Pair;

/**
 * Stateless filter over android Pair items; the single shared instance holds no state.
 */
public final class PairPredicate implements RxFunctions.RxPredicate {
  public static final PairPredicate INSTANCE;

  public PairPredicate() {
  }

  public static RxFunctions.RxPredicate getInstance() {
    return INSTANCE;
  }

  static {
    INSTANCE = new PairPredicate();
  }

  @Override
  public final boolean test(Object obj) throws Exception {
    // A non-Pair item throws ClassCastException and fails the stream.
    return SkuHandler.hasNonEmptySecond((Pair) obj);
  }
}

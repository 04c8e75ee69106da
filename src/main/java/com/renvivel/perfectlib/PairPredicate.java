/*
 * Stateless shared Predicate over android.util.Pair values that delegates to
 * SkuHandler.hasNonEmptySecond; inputs that are not a Pair fail with ClassCastException.
 */
package com.renvivel.perfectlib;

import android.util.Pair;
import com.renvivel.thirdparty.io.reactivex.functions.Predicate;

public final class PairPredicate implements Predicate {
  public static final PairPredicate INSTANCE;

  public PairPredicate() {
  }

  public static Predicate getInstance() {
    return INSTANCE;
  }

  static {
    INSTANCE = new PairPredicate();
  }

  @Override
  public final boolean test(Object obj) throws Exception {
    return SkuHandler.hasNonEmptySecond((Pair) obj);
  }
}

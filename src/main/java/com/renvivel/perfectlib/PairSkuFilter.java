package com.renvivel.perfectlib;

import android.util.Pair;

/**
 * Stateless shared predicate that keeps only pairs accepted by the SKU pair check.
 */
public final class PairSkuFilter implements RxFunctions.RxPredicate {
    public static final PairSkuFilter INSTANCE = new PairSkuFilter();

    public PairSkuFilter() {
    }

    public static RxFunctions.RxPredicate getInstance() {
        return INSTANCE;
    }

    @Override
    public final boolean test(final Object o) throws Exception {
        // Non-Pair input fails the cast with ClassCastException.
        return SkuHandler.isValidSkuPair((Pair) o);
    }
}

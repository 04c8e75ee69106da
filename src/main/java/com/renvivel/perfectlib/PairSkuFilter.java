/*
 * Shared stateless Predicate that casts each item to android.util.Pair and keeps it only when
 * SkuHandler.isValidSkuPair returns true. Used as a stream filter, it drops the rejected pairs.
 */
package com.renvivel.perfectlib;

import android.util.Pair;
import com.renvivel.thirdparty.io.reactivex.functions.Predicate;

public final class PairSkuFilter implements Predicate {
    public static final PairSkuFilter INSTANCE = new PairSkuFilter();

    public PairSkuFilter() {
    }

    public static Predicate getInstance() {
        return INSTANCE;
    }

    @Override
    public final boolean test(final Object o) throws Exception {
        return SkuHandler.isValidSkuPair((Pair) o);
    }
}

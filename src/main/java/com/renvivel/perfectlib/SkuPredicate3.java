/*
 * Shared stateless RxJava Predicate that casts each item to
 * ResourceRegistry.FetchCallbacks.ResponseItem and returns SkuHandler.isSkuSetUpToDate of it. A
 * filter using it keeps only the items for which that check is true.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Predicate;

public final
class SkuPredicate3 implements Predicate {
    public static final SkuPredicate3 INSTANCE;

    public SkuPredicate3() {
    }

    public static Predicate getInstance() {
        return SkuPredicate3.INSTANCE;
    }

    @Override
    public final boolean test(final Object o) throws Exception {
        return SkuHandler.isSkuSetUpToDate((ResourceRegistry.FetchCallbacks.ResponseItem)o);
    }

    static {
        INSTANCE = new SkuPredicate3();
    }
}

package com.renvivel.perfectlib;

/**
 * Stateless filter that keeps response items whose sku set is up to date; one instance is shared.
 */
public final
class SkuPredicate3 implements RxFunctions.RxPredicate {
    public static final SkuPredicate3 INSTANCE;

    public SkuPredicate3() {
    }

    public static RxFunctions.RxPredicate getInstance() {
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

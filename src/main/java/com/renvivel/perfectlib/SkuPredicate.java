package com.renvivel.perfectlib;

/**
 * Keeps only download tasks that are image components.
 */
public final class SkuPredicate implements RxFunctions.RxPredicate {
    public final static SkuPredicate INSTANCE = new SkuPredicate();

    public static RxFunctions.RxPredicate getInstance() {
        return INSTANCE;
    }

    @Override
    public final boolean test(Object item) throws Exception {
        return SkuHandler.isImageComponent((SkuDataForProtocol.DownloadTask) item);
    }
}

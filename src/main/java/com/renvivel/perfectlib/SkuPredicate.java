/*
 * Shared stateless Predicate: test casts each item to SkuDataForProtocol.DownloadTask and answers
 * with the boolean that SkuHandler.isImageComponent returns.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Predicate;

public final class SkuPredicate implements Predicate {
    public final static SkuPredicate INSTANCE = new SkuPredicate();

    public static Predicate getInstance() {
        return INSTANCE;
    }

    @Override
    public final boolean test(Object item) throws Exception {
        return SkuHandler.isImageComponent((SkuDataForProtocol.DownloadTask) item);
    }
}

/*
 * Singleton that implements the Guava-style Function rather than the RxJava-style one. It maps
 * each SkuListResponse.SkuEntry through SkuHandler.mapSkuEntry.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.com.google.common.base.Function;

public final class SkuSetMapper2 implements Function {
    public static final SkuSetMapper2 INSTANCE = new SkuSetMapper2();

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(Object obj) {
        return SkuHandler.mapSkuEntry((ResponseModels.SkuListResponse.SkuEntry) obj);
    }
}

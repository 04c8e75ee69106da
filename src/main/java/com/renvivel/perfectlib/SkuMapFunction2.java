/*
 * Shared stateless Function that casts each input to SkuResults.SkuOutcome and returns
 * SkuHandler.mapSkuOutcome for it; a different input type throws ClassCastException.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class SkuMapFunction2 implements Function {
    public static final SkuMapFunction2 instance = new SkuMapFunction2();

    public static Function getInstance() {
        return instance;
    }

    @Override // com.renvivel.thirdparty.io.reactivex.functions.Function
    public final Object apply(Object obj) throws Exception {
        return SkuHandler.mapSkuOutcome((SkuResults.SkuOutcome) obj);
    }
}

/*
 * A shared, stateless map step that passes each SkuOutcome to SkuHandler.parseSkuResponseVersatile
 * and emits the result. An exception from that call leaves through apply, which declares
 * Exception.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class SkuMapFunction implements Function {
    public static final SkuMapFunction INSTANCE;

    static {
        INSTANCE = new SkuMapFunction();
    }

    public SkuMapFunction() {
    }

    public static Function getInstance() {
        return SkuMapFunction.INSTANCE;
    }

    @Override
    public final Object apply(final Object o) throws Exception {
        return SkuHandler.parseSkuResponseVersatile((SkuResults.SkuOutcome) o);
    }
}

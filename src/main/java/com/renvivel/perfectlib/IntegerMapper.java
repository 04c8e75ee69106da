/*
 * Maps each Integer from a reactive stream through SkuHandler.handleSkuLoadResult, paired with the
 * ApplySessions.SkuLoadListener captured at construction.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class IntegerMapper implements Function {
    public final ApplySessions.SkuLoadListener handler;

    public IntegerMapper(final ApplySessions.SkuLoadListener handler) {
        this.handler = handler;
    }

    public static Function create(final ApplySessions.SkuLoadListener handler) {
        return new IntegerMapper(handler);
    }

    @Override
    public final Object apply(final Object object) throws Exception {
        // The cast fails for non-Integer items, while a null item is passed on as null.
        return SkuHandler.handleSkuLoadResult(handler, (Integer)object);
    }
}

/*
 * Stateless shared mapping function that passes each emitted List to SkuHandler.normalizeSkuList
 * and emits the returned value.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

public final class SkuListNormalizer implements Function {
    public static final SkuListNormalizer INSTANCE = new SkuListNormalizer();

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(final Object it) throws Exception {
        // Exceptions thrown while normalizing propagate to the caller.
        return SkuHandler.normalizeSkuList((List) it);
    }
}

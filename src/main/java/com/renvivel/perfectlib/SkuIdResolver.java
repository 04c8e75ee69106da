/*
 * Stateless shared mapping function that converts each emitted String into the value returned by
 * SkuHandler.resolveSkuId, and a non-String item fails the cast.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class SkuIdResolver implements Function {
    public static final SkuIdResolver INSTANCE = new SkuIdResolver();

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(final Object it) throws Exception {
        return SkuHandler.resolveSkuId((String) it);
    }
}

/*
 * Shared stateless function that maps each emitted String to the result of
 * SkuHandler.querySkuByGuid.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class SkuStringFunction implements Function {
    public static final SkuStringFunction INSTANCE = new SkuStringFunction();

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(final Object obj) throws Exception {
        return SkuHandler.querySkuByGuid((String) obj);
    }
}

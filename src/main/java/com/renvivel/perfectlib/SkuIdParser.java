/*
 * Shared stateless Function that casts each emitted value to String and returns
 * SkuHandler.parseSkuId of it. A non-String input fails with ClassCastException.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class SkuIdParser implements Function {
    public static final SkuIdParser INSTANCE = new SkuIdParser();

    public SkuIdParser() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(final Object o) throws Exception {
        return SkuHandler.parseSkuId((String) o);
    }
}

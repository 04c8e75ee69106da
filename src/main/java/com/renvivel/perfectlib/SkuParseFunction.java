/*
 * A shared, stateless map step that emits SkuHandler.parseSku applied to each String item.
 * Exceptions thrown by parsing propagate out of apply, and a non-String item fails the cast.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class SkuParseFunction implements Function {
    public static final SkuParseFunction INSTANCE;

    static {
        INSTANCE = new SkuParseFunction();
    }

    public SkuParseFunction() {
    }

    public static Function getInstance() {
        return SkuParseFunction.INSTANCE;
    }

    @Override
    public final Object apply(final Object o) throws Exception {
        return SkuHandler.parseSku((String) o);
    }
}

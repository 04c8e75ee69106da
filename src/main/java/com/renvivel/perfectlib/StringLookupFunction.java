/*
 * Shared stateless function that passes each emitted String to ProductMaskHelper.queryProductList
 * and returns the result.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class StringLookupFunction implements Function {
    public static final StringLookupFunction INSTANCE = new StringLookupFunction();

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(final Object obj) throws Exception {
        return ProductMaskHelper.queryProductList((String) obj);
    }
}

/*
 * Shared stateless Function that treats each emitted value as a String and maps it to the result
 * of ProductMaskHelper.queryProductListForCheck. Its output type is whatever that query returns.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class ParseStringFunction implements Function {
    public static final ParseStringFunction INSTANCE = new ParseStringFunction();

    public ParseStringFunction() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(final Object o) throws Exception {
        return ProductMaskHelper.queryProductListForCheck((String) o);
    }
}

/*
 * RxJava Function that maps each SkuResponse through ProductMappingUtility.mapProductResponse,
 * passing first one string captured at construction.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class StringFunction2 implements Function {
    /**
     * Fixed for the life of the function, so every mapped response uses the same value.
     */
    public final String value;
    public StringFunction2(final String value) {
        this.value = value;
    }

    public static Function create(final String value) {
        return new StringFunction2(value);
    }

    /**
     * The input must be a SkuResponse or the cast throws.
     */
    @Override
    public final Object apply(final Object o) throws Exception {
        return ProductMappingUtility.mapProductResponse(this.value, (app.sku3.SkuResponse) o);
    }
}

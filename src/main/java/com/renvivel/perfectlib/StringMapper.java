/*
 * Stateless shared Function that maps each String in a stream to the result of
 * ProductMappingUtility.fetchProductMapping for it.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class StringMapper implements Function {
    public static final StringMapper INSTANCE = new StringMapper();

    public StringMapper() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object obj) throws Exception {
        return ProductMappingUtility.fetchProductMapping((String) obj);
    }
}

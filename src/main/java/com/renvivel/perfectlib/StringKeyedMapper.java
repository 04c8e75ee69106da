/*
 * Maps each emitted SkuResponses.SessionConfig through ProductMaskHelper.applySessionConfig,
 * passing first the string key fixed at creation. The value that method returns becomes the next
 * item.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class StringKeyedMapper implements Function {

    public final String key;

    public static Function create(String str) {
        return new StringKeyedMapper(str);
    }

    public StringKeyedMapper(String str) {
        this.key = str;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return ProductMaskHelper.applySessionConfig(this.key, (SkuResponses.SessionConfig) obj);
    }
}

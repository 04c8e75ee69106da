/*
 * Shared stateless RxJava Function that casts each item to String and returns
 * SkuHandler.clearCacheForType of it. The single INSTANCE is created once in the static block.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final
class SkuIdFunction2 implements Function {
    public static final SkuIdFunction2 INSTANCE;

    public SkuIdFunction2() {
    }

    public static Function getInstance() {
        return SkuIdFunction2.INSTANCE;
    }

    @Override
    public final Object apply(final Object o) throws Exception {
        return SkuHandler.clearCacheForType((String)o);
    }

    static {
        INSTANCE = new SkuIdFunction2();
    }
}

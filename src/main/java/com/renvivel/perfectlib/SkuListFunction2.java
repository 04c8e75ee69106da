/*
 * Shared stateless Function: it passes a List from a stream to SkuHandler.deleteProductsByList and
 * returns that method's result.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

public final class SkuListFunction2 implements Function {
    public static final SkuListFunction2 INSTANCE = new SkuListFunction2();

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return SkuHandler.deleteProductsByList((List) obj);
    }
}

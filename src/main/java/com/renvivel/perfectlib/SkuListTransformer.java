/*
 * Stateless Rx mapper that casts each emission to a List and emits SkuHandler.firstFile of it; a
 * non-List item fails with ClassCastException.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

public final class SkuListTransformer implements Function {
    public static final SkuListTransformer INSTANCE = new SkuListTransformer();

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(Object p) throws Exception {
        return SkuHandler.firstFile((List) p);
    }
}

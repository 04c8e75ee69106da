/*
 * Stateless Function shared through INSTANCE that maps each List in a stream to what
 * SkuHandler.mapSkuList returns for it.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

public final class SkuListMapper4 implements Function {
    public static final SkuListMapper4 INSTANCE = new SkuListMapper4();

    public SkuListMapper4() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object obj) throws Exception {
        return SkuHandler.mapSkuList((List) obj);
    }
}

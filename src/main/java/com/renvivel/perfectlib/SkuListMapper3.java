/*
 * Stateless Rx mapper that casts each emission to a List and returns
 * SkuHandler.syncServerForBackgroundList for it; getInstance returns one shared object.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

public final class SkuListMapper3 implements Function {
    public static final SkuListMapper3 INSTANCE = new SkuListMapper3();

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(Object p) throws Exception {
        return SkuHandler.syncServerForBackgroundList((List) p);
    }
}

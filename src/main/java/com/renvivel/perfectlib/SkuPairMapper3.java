/*
 * Stateless Rx mapper that casts each emission to an android.util.Pair and emits
 * SkuHandler.convertPair of it; getInstance returns one shared object.
 */
package com.renvivel.perfectlib;

import android.util.Pair;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class SkuPairMapper3 implements Function {
    public static final SkuPairMapper3 INSTANCE = new SkuPairMapper3();

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(Object p) throws Exception {
        return SkuHandler.convertPair((Pair) p);
    }
}

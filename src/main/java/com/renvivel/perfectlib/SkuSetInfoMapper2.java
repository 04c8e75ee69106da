/*
 * Stateless shared mapping function that builds a value from each emitted android.util.Pair
 * through SkuSetInfo.fromPair.
 */
package com.renvivel.perfectlib;

import android.util.Pair;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class SkuSetInfoMapper2 implements Function {
    public static final SkuSetInfoMapper2 INSTANCE = new SkuSetInfoMapper2();

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(Object it) throws Exception {
        // The Pair's element types are not checked here.
        return SkuSetInfo.fromPair((Pair) it);
    }
}

/*
 * Shared stateless mapping function that casts each item to an android.util.Pair and returns the
 * SkuSetInfo produced by SkuSetInfo.fromPair; getInstance returns the single instance.
 */
package com.renvivel.perfectlib;

import android.util.Pair;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class SkuSetInfoFunction2 implements Function {

    public static final SkuSetInfoFunction2 instance = new SkuSetInfoFunction2();

    public static Function getInstance() {
        return instance;
    }

    @Override // com.renvivel.thirdparty.io.reactivex.functions.Function
    public final Object apply(Object obj) throws Exception {
        return SkuSetInfo.fromPair((Pair) obj);
    }
}

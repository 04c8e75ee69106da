/*
 * Stateless RxJava Function, shared through INSTANCE, that converts each android.util.Pair into
 * the value returned by SkuSetInfo.fromPair; an item that is not a Pair throws ClassCastException.
 */
package com.renvivel.perfectlib;

import android.util.Pair;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class SkuSetInfoFunction implements Function {

    public static final SkuSetInfoFunction INSTANCE = new SkuSetInfoFunction();

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override // com.renvivel.thirdparty.io.reactivex.functions.Function
    public final Object apply(Object obj) throws Exception {
        return SkuSetInfo.fromPair((Pair) obj);
    }
}

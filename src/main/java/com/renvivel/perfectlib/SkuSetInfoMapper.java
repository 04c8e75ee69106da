/*
 * Stateless RxJava function, shared through one instance, converting each emitted android Pair
 * into a SkuSetInfo via SkuSetInfo.fromPair; a non-Pair throws ClassCastException.
 */
package com.renvivel.perfectlib;

import android.util.Pair;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class SkuSetInfoMapper implements Function {
    public static final SkuSetInfoMapper INSTANCE = new SkuSetInfoMapper();

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return SkuSetInfo.fromPair((Pair) obj);
    }
}

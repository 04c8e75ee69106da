/*
 * Stateless RxJava function that builds a SkuSetInfo from each emitted Pair through
 * SkuSetInfo.fromPair.
 */
package com.renvivel.perfectlib;

import android.util.Pair;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class PairToSkuSetInfoFunction implements Function {
    /**
     * A single shared instance is enough, because the class holds no state.
     */
    public static final PairToSkuSetInfoFunction INSTANCE = new PairToSkuSetInfoFunction();

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return SkuSetInfo.fromPair((Pair) obj);
    }
}

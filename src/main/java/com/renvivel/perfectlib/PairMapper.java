/*
 * Shared stateless Function that maps each android.util.Pair to the result of
 * SkuHandler.mapSkuPair. It holds no fields, so one INSTANCE serves all callers.
 */
package com.renvivel.perfectlib;

import android.util.Pair;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class PairMapper implements Function {
    public static final PairMapper INSTANCE = new PairMapper();

    public PairMapper() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object obj) throws Exception {
        return SkuHandler.mapSkuPair((Pair) obj);
    }
}

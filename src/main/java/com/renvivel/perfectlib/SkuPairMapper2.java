/*
 * Maps each android.util.Pair from a stream through SkuHandler.mapSkuPair against a Map fixed at
 * construction.
 */
package com.renvivel.perfectlib;

import android.util.Pair;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.Map;

public final class SkuPairMapper2 implements Function {

    /**
     * The same map instance is used for every pair; it is held by reference and not copied.
     */
    public final Map a;

    public SkuPairMapper2(Map map) {
        this.a = map;
    }

    public static Function create(Map map) {
        return new SkuPairMapper2(map);
    }

    @Override // com.renvivel.thirdparty.io.reactivex.functions.Function
    public final Object apply(Object obj) throws Exception {
        return SkuHandler.mapSkuPair(this.a, (Pair) obj);
    }
}

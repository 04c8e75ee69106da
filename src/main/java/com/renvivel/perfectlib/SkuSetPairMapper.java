/*
 * Maps each emitted android.util.Pair by calling SkuHandler.mapSkuSetPair with the SkuSet bound at
 * creation, so every pair in the stream is combined with that same SkuSet.
 */
package com.renvivel.perfectlib;

import android.util.Pair;

import com.renvivel.perfectlib.persistence.database.ymk.skuset.SkuSet;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class SkuSetPairMapper implements Function {

    public final SkuSet skuSet;

    public static Function create(SkuSet skuSet) {
        return new SkuSetPairMapper(skuSet);
    }

    public SkuSetPairMapper(SkuSet skuSet) {
        this.skuSet = skuSet;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return SkuHandler.mapSkuSetPair(this.skuSet, (Pair) obj);
    }
}

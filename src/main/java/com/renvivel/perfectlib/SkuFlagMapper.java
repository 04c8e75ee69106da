/*
 * Maps each emitted android.util.Pair through SkuHandler.mapSkuPairWithFlag, passing first the
 * boolean fixed at creation. One instance applies the same flag to every pair.
 */
package com.renvivel.perfectlib;

import android.util.Pair;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class SkuFlagMapper implements Function {

    public final boolean flag;

    public static Function create(boolean z) {
        return new SkuFlagMapper(z);
    }

    public SkuFlagMapper(boolean z) {
        this.flag = z;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return SkuHandler.mapSkuPairWithFlag(this.flag, (Pair) obj);
    }
}

/*
 * Shared stateless Function converting an android.util.Pair input into whatever
 * SkuSetInfo.fromPair returns; the raw cast leaves the pair's element types unchecked here, so any
 * mismatch surfaces inside fromPair.
 */
package com.renvivel.perfectlib;

import android.util.Pair;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class SkuSetInfoPairFunction implements Function {
    public static final SkuSetInfoPairFunction instance = new SkuSetInfoPairFunction();

    public static Function getInstance() {
        return instance;
    }

    @Override // com.renvivel.thirdparty.io.reactivex.functions.Function
    public final Object apply(Object obj) throws Exception {
        return SkuSetInfo.fromPair((Pair) obj);
    }
}

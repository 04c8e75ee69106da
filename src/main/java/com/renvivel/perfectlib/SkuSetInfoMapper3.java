/*
 * Shares one RxJava Function with no fields that builds a SkuSetInfo from each android.util.Pair
 * through SkuSetInfo.fromPair.
 */
package com.renvivel.perfectlib;

import android.util.Pair;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class SkuSetInfoMapper3 implements Function {

    public static final SkuSetInfoMapper3 instance;

    static {
        instance = new SkuSetInfoMapper3();
    }

    public static Function getInstance() {
        return instance;
    }

    @Override // com.renvivel.thirdparty.io.reactivex.functions.Function
    public final Object apply(Object obj) throws Exception {
        // Generic types are erased, so this cast checks only that the item is a Pair.
        return SkuSetInfo.fromPair((Pair) obj);
    }
}

/*
 * Function that casts each input to an android.util.Pair and returns SkuHandler.handleSkuPair for
 * it, with the captured handler and boolean flag; a non-Pair input throws ClassCastException.
 */
package com.renvivel.perfectlib;

import android.util.Pair;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class SkuPairFunction implements Function {

    public final SkuHandler skuHandler;
    public final boolean flag;

    public SkuPairFunction(SkuHandler skuHandler, boolean flag) {
        this.skuHandler = skuHandler;
        this.flag = flag;
    }

    public static Function create(SkuHandler skuHandler, boolean flag) {
        return new SkuPairFunction(skuHandler, flag);
    }

    @Override
    public Object apply(Object obj) throws Exception {
        return SkuHandler.handleSkuPair(this.skuHandler, this.flag, (Pair) obj);
    }
}

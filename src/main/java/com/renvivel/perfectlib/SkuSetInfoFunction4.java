/*
 * Single stateless mapper that casts each emitted value to an android.util.Pair and converts it
 * with SkuSetInfo.fromPair into the downstream value.
 */
package com.renvivel.perfectlib;

import android.util.Pair;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class SkuSetInfoFunction4 implements Function {

    public static final SkuSetInfoFunction4 instance = new SkuSetInfoFunction4();

    public static Function getInstance() {
        return instance;
    }

    @Override
    public Object apply(Object pair) throws Exception {
        return SkuSetInfo.fromPair((Pair) pair);
    }
}

/*
 * Shared stateless RxJava Function that casts each item to android.util.Pair and returns
 * SkuSetInfo.fromPair of it. INSTANCE is built once in the static block and returned by
 * getInstance.
 */
package com.renvivel.perfectlib;

import android.util.Pair;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final
class SkuSetInfoFunction5 implements Function {
    public static final SkuSetInfoFunction5 INSTANCE;

    public SkuSetInfoFunction5() {
    }

    public static Function getInstance() {
        return SkuSetInfoFunction5.INSTANCE;
    }

    @Override
    public final Object apply(final Object o) throws Exception {
        return SkuSetInfo.fromPair((Pair)o);
    }

    static {
        INSTANCE = new SkuSetInfoFunction5();
    }
}

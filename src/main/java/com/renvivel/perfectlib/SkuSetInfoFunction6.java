/*
 * Stateless RxJava Function that parses an emitted android.util.Pair into SKU set info through
 * SkuSetInfo.parseSkuSetInfo. get() returns the single shared INSTANCE.
 */
package com.renvivel.perfectlib;

import android.util.Pair;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

/**
 * Lambda class
 */
public final class SkuSetInfoFunction6 implements Function {
    public static Function get() {
        return INSTANCE;
    }

    public static final SkuSetInfoFunction6 INSTANCE = new SkuSetInfoFunction6();

    @Override
    public final Object apply(Object info) throws Exception {
        return SkuSetInfo.parseSkuSetInfo((Pair) info);
    }
}

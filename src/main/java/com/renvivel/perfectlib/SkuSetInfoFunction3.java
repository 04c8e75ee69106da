/*
 * Stateless shared RxJava mapper that builds a SkuSetInfo from each emitted android.util.Pair via
 * SkuSetInfo.fromPair; a non-Pair emission fails the cast.
 */
package com.renvivel.perfectlib;

import android.util.Pair;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class SkuSetInfoFunction3 implements Function {
    public static final SkuSetInfoFunction3 INSTANCE = new SkuSetInfoFunction3();

    public static Function instance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object value) throws Exception {
        return SkuSetInfo.fromPair((Pair)value);
    }
}

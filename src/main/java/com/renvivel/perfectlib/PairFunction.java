/*
 * Shared stateless RxJava Function that casts each item to android.util.Pair and returns
 * MakeupCamInternal.buildEarringEffectId of it. The single INSTANCE comes from the static block.
 */
package com.renvivel.perfectlib;

import android.util.Pair;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final
class PairFunction implements Function {
    public static final PairFunction INSTANCE;

    public PairFunction() {
    }

    public static Function getInstance() {
        return PairFunction.INSTANCE;
    }

    @Override
    public final Object apply(final Object o) throws Exception {
        return MakeupCamInternal.buildEarringEffectId((Pair)o);
    }

    static {
        INSTANCE = new PairFunction();
    }
}

/*
 * Single shared Function with no state that passes each Pair to
 * MakeupCamInternal.toEffectIdFromPair and emits what it returns in place of the pair.
 */
package com.renvivel.perfectlib;

import android.util.Pair;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class PairUnwrapper implements Function {
    public static final PairUnwrapper INSTANCE = new PairUnwrapper();

    public PairUnwrapper() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object obj) throws Exception {
        return MakeupCamInternal.toEffectIdFromPair((Pair) obj);
    }
}

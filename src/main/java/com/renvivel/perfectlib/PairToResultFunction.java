/*
 * Shared, stateless Function that casts its input to an android Pair and returns what
 * CameraEffectHelper.getBeautyModeFromPair gives for it.
 */
package com.renvivel.perfectlib;

import android.util.Pair;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class PairToResultFunction implements Function {
    public static final PairToResultFunction instance = new PairToResultFunction();

    public static Function getInstance() {
        return instance;
    }

    @Override
    public final Object apply(Object o) throws Exception {
        return CameraEffectHelper.getBeautyModeFromPair((Pair) o);
    }
}

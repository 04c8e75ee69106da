/*
 * Maps a Boolean from a stream, with the PerfectEffect captured at creation, through
 * SkuHandler.mapFlagForEffect. A value that is not a Boolean fails the cast.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class SkuBooleanFunction implements Function {
    public final PerfectEffect effect;

    public SkuBooleanFunction(PerfectEffect effect) {
        this.effect = effect;
    }

    public static Function create(PerfectEffect effect) {
        return new SkuBooleanFunction(effect);
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return SkuHandler.mapFlagForEffect(effect, (Boolean) obj);
    }
}

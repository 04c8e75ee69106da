/*
 * Maps a list emitted by a reactive stream through SkuHandler.mapSkusForEffect, using the
 * PerfectEffect fixed at creation, and returns whatever that method returns.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

public final class EffectSkuListFunction implements Function {
    public final PerfectEffect effect;

    public EffectSkuListFunction(PerfectEffect effect) {
        this.effect = effect;
    }

    public static Function create(PerfectEffect effect) {
        return new EffectSkuListFunction(effect);
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return SkuHandler.mapSkusForEffect(effect, (List) obj);
    }
}

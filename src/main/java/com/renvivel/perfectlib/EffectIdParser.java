/*
 * Shared reactive Function with no state that maps each EffectId through
 * MakeupCamInternal.mapSkuForEffect. Because it holds no fields, the single INSTANCE can be reused
 * across streams.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class EffectIdParser implements Function {
    public static final EffectIdParser INSTANCE = new EffectIdParser();

    public EffectIdParser() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(final Object o) throws Exception {
        return MakeupCamInternal.mapSkuForEffect((EffectId) o);
    }
}

/*
 * Shared stateless function that maps each EffectId to the result of
 * LiveEffectHelper.getBeautyMode.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class EffectIdFunction implements Function {
    /**
     * The class has no fields, so one instance serves all callers.
     */
    public static final EffectIdFunction INSTANCE = new EffectIdFunction();

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(final Object obj) throws Exception {
        return LiveEffectHelper.getBeautyMode((EffectId) obj);
    }
}

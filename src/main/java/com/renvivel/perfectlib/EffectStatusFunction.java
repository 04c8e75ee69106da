/*
 * Stateless RxJava Function that maps each EffectEvent to its beauty mode via
 * MakeupCamInternal.getEventBeautyMode. Because it holds no state, the INSTANCE from get() can be
 * reused across streams.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

/**
 * Lambda class
 */
public final class EffectStatusFunction implements Function {
    public static Function get() {
        return INSTANCE;
    }

    public static final EffectStatusFunction INSTANCE = new EffectStatusFunction();

    @Override
    public final Object apply(Object statusEvent) throws Exception {
        return MakeupCamInternal.getEventBeautyMode((MakeupCamInternal.AppliedEffect.EffectEvent) statusEvent);
    }
}

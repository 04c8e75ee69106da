/*
 * Shared Guava-style Function that converts each SkuResponses.EffectResponse.BackgroundData
 * through ApplyEffectUtility.convertBackground; the class has no state, so one instance serves
 * every caller.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.com.google.common.base.Function;

public final class PhotoResultMapper implements Function {

    public static final PhotoResultMapper instance = new PhotoResultMapper();

    public static Function getInstance() {
        return instance;
    }

    @Override // Function
    public final Object apply(Object obj) {
        return ApplyEffectUtility.convertBackground((SkuResponses.EffectResponse.BackgroundData) obj);
    }
}

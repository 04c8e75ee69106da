/*
 * A stateless Guava Function that maps an EffectId to MakeupCamInternal.getSkuGuid of it. One
 * shared INSTANCE serves every caller, and input that is not an EffectId fails the cast.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.com.google.common.base.Function;

public final class EffectIdMapper implements Function {
    public final Object apply(Object object) {
        return MakeupCamInternal.getSkuGuid((EffectId)object);
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    public EffectIdMapper() {
    }

    public static final EffectIdMapper INSTANCE = new EffectIdMapper();
}

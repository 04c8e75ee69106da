/*
 * Shared stateless Guava Function that casts each input to EffectId and returns
 * MakeupCamInternal.getFirstColor for it. The single INSTANCE is created in the static block.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.com.google.common.base.Function;

public final
class EffectIdFunction3 implements Function {
    public static final EffectIdFunction3 INSTANCE;

    public EffectIdFunction3() {
    }

    public static Function getInstance() {
        return EffectIdFunction3.INSTANCE;
    }

    @Override
    public final Object apply(final Object o) {
        return MakeupCamInternal.getFirstColor((EffectId)o);
    }

    static {
        INSTANCE = new EffectIdFunction3();
    }
}

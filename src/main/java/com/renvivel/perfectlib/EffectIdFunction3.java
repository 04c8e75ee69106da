package com.renvivel.perfectlib;

/**
 * Stateless mapper from an EffectId to its first color; one shared instance is reused.
 */
public final
class EffectIdFunction3 implements NetworkResults.ConfigFunction {
    public static final EffectIdFunction3 INSTANCE;

    public EffectIdFunction3() {
    }

    public static NetworkResults.ConfigFunction getInstance() {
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

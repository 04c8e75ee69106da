package com.renvivel.perfectlib;

/**
 * Stateless mapper from an EffectId to its SKU guid.
 */
public final class EffectIdMapper implements ResultFunctions.ConfigFunction {
    public final Object apply(Object object) {
        return MakeupCamInternal.getSkuGuid((EffectId)object);
    }

    public static ResultFunctions.ConfigFunction getInstance() {
        return INSTANCE;
    }

    public EffectIdMapper() {
    }

    public static final EffectIdMapper INSTANCE = new EffectIdMapper();
}

package com.renvivel.perfectlib;

/**
 * Stateless predicate that is true for EffectIds that MakeupCamInternal treats as background SKUs.
 */
public final class EffectIdPredicate3 implements Functional.Predicate {
    public static final EffectIdPredicate3 INSTANCE = new EffectIdPredicate3();

    public static Functional.Predicate getInstance() {
        return INSTANCE;
    }

    @Override
    public final boolean apply(Object p) {
        return MakeupCamInternal.isBackgroundSku((EffectId) p);
    }
}

package com.renvivel.perfectlib;

/**
 * Keeps only effect ids that have a wearing style.
 */
public final class EffectFilter implements FunctionalTypes.Predicate {
    public static final EffectFilter INSTANCE = new EffectFilter();

    public static FunctionalTypes.Predicate getInstance() {
        return INSTANCE;
    }

    @Override
    public final boolean apply(Object it) {
        // Requires an EffectId input.
        return MakeupCamInternal.hasWearingStyle((EffectId) it);
    }
}

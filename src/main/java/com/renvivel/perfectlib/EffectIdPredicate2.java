package com.renvivel.perfectlib;

/**
 * Stateless predicate that delegates to MakeupCamInternal.isUnpiercedEarring; the element must be
 * an EffectId.
 */
public final class EffectIdPredicate2 implements ResultFunctions.Predicate {

    public static final EffectIdPredicate2 instance;

    static {
        instance = new EffectIdPredicate2();
    }

    public static ResultFunctions.Predicate getInstance() {
        return instance;
    }

    @Override // com.renvivel.perfectlib.ResultFunctions.Predicate
    public final boolean apply(Object obj) {
        return MakeupCamInternal.isUnpiercedEarring((EffectId) obj);
    }
}

/*
 * Stateless Guava Predicate that keeps only the effect IDs MakeupCamInternal classifies as pierced
 * earrings. get() always returns the one shared INSTANCE.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.com.google.common.base.Predicate;

/**
 * Lambda class
 */
public final class EffectFilterPredicate2 implements Predicate {
    public static Predicate get() {
        return INSTANCE;
    }

    public static final EffectFilterPredicate2 INSTANCE = new EffectFilterPredicate2();

    @Override
    public final boolean apply(Object effectId) {
        return MakeupCamInternal.isPiercedEarring((EffectId) effectId);
    }
}

/*
 * Exposes MakeupCamInternal.isUnpiercedEarring as one shared Predicate over EffectId, so
 * collections of effect ids can be filtered with it.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.com.google.common.base.Predicate;

public final class EffectIdPredicate2 implements Predicate {

    public static final EffectIdPredicate2 instance;

    static {
        instance = new EffectIdPredicate2();
    }

    public static Predicate getInstance() {
        return instance;
    }

    @Override // Predicate
    public final boolean apply(Object obj) {
        // Input that is not an EffectId throws ClassCastException.
        return MakeupCamInternal.isUnpiercedEarring((EffectId) obj);
    }
}

/*
 * Stateless Guava Predicate, shared through INSTANCE, that accepts an EffectId when
 * MakeupCamInternal.hasSkuSetId returns true for it.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.com.google.common.base.Predicate;

public final class EffectIdPredicate implements Predicate {

    public static final EffectIdPredicate INSTANCE = new EffectIdPredicate();

    public static Predicate getInstance() {
        return INSTANCE;
    }

    @Override
    public final boolean apply(Object obj) {
        return MakeupCamInternal.hasSkuSetId((EffectId) obj);
    }
}

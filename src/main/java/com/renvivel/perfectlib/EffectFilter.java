/*
 * Stateless predicate, shared through a single instance, that keeps an EffectId only when
 * MakeupCamInternal.hasWearingStyle returns true for it.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.com.google.common.base.Predicate;

public final class EffectFilter implements Predicate {
    public static final EffectFilter INSTANCE = new EffectFilter();

    public static Predicate getInstance() {
        return INSTANCE;
    }

    @Override
    public final boolean apply(Object it) {
        return MakeupCamInternal.hasWearingStyle((EffectId) it);
    }
}

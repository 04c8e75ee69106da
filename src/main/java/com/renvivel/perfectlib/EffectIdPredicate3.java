/*
 * Stateless Guava predicate that accepts an EffectId only when MakeupCamInternal.isBackgroundSku
 * does; any other input type fails the cast.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.com.google.common.base.Predicate;

public final class EffectIdPredicate3 implements Predicate {
    public static final EffectIdPredicate3 INSTANCE = new EffectIdPredicate3();

    public static Predicate getInstance() {
        return INSTANCE;
    }

    @Override
    public final boolean apply(Object p) {
        return MakeupCamInternal.isBackgroundSku((EffectId) p);
    }
}

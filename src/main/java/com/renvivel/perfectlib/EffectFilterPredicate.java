/*
 * A shared Guava predicate that keeps the PerfectEffect values accepted by
 * MakeupCamInternal.isNotFunSticker, for use when filtering effect collections.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.com.google.common.base.Predicate;

public final class EffectFilterPredicate implements Predicate {
    public static final EffectFilterPredicate instance = new EffectFilterPredicate();

    public static Predicate getInstance() {
        return instance;
    }

    @Override public boolean apply(Object e) {
        return MakeupCamInternal.isNotFunSticker((PerfectEffect) e);
    }
}

/*
 * Shared Guava predicate that casts each input to PerfectEffect and returns true exactly when
 * PhotoMakeupInternal.isNotFunSticker returns true for it.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.com.google.common.base.Predicate;

public final class PerfectEffectPredicate implements Predicate {
    public static final PerfectEffectPredicate instance = new PerfectEffectPredicate();

    public static Predicate getInstance() {
        return instance;
    }

    @Override
    public boolean apply(Object effect) {
        return PhotoMakeupInternal.isNotFunSticker((PerfectEffect) effect);
    }
}

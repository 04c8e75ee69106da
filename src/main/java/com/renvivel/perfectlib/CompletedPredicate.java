/*
 * A stateless shared predicate that passes only emissions whose Optional is present. The value is
 * cast to Optional, so any other type throws ClassCastException.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.com.google.common.base.Optional;
import com.renvivel.thirdparty.io.reactivex.functions.Predicate;

public final class CompletedPredicate implements Predicate {
    public static final CompletedPredicate instance = new CompletedPredicate();

    public static Predicate getInstance() {
        return instance;
    }

    @Override public boolean test(Object cachedStrategies) {
        return ((Optional) cachedStrategies).isPresent();
    }
}

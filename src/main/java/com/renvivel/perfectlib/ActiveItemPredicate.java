/*
 * Stateless Rx predicate that keeps only present Optional values, so a stream filtered with it
 * drops absent entries.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.com.google.common.base.Optional;
import com.renvivel.thirdparty.io.reactivex.functions.Predicate;

public final class ActiveItemPredicate implements Predicate {
    public static final ActiveItemPredicate INSTANCE = new ActiveItemPredicate();

    public static Predicate getInstance() {
        return INSTANCE;
    }

    @Override
    public final boolean test(Object p) {
        // An item that is not an Optional fails the cast with ClassCastException.
        return ((Optional) p).isPresent();
    }
}

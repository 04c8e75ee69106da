/*
 * Stateless Predicate, shared as one instance, that passes a CoreTypes.Maybe only when isPresent
 * returns true.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Predicate;

public final class ResultDonePredicate implements Predicate {

    public static final ResultDonePredicate INSTANCE = new ResultDonePredicate();

    public static Predicate getInstance() {
        return INSTANCE;
    }

    @Override
    public final boolean test(Object arg) {
        return ((CoreTypes.Maybe) arg).isPresent();
    }
}

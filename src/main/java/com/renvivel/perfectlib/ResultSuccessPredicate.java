/*
 * Predicate shared as a single instance; it accepts a CoreTypes.Maybe exactly when isPresent
 * returns true, so empty results fail the test.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Predicate;

public final class ResultSuccessPredicate implements Predicate {

    public static final ResultSuccessPredicate INSTANCE = new ResultSuccessPredicate();

    public static Predicate getInstance() {
        return INSTANCE;
    }

    @Override
    public final boolean test(Object arg) {
        return ((CoreTypes.Maybe) arg).isPresent();
    }
}

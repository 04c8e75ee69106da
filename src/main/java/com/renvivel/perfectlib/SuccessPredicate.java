/*
 * Filter predicate, shared as one instance, that keeps only items whose isActive() returns true.
 * Each item must implement NetworkResults.ActiveCheckable, or the cast fails.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Predicate;

public final class SuccessPredicate implements Predicate {

    public static final SuccessPredicate INSTANCE = new SuccessPredicate();

    public static Predicate getInstance() {
        return INSTANCE;
    }

    @Override
    public final boolean test(Object obj) {
        return ((NetworkResults.ActiveCheckable) obj).isActive();
    }
}

package com.renvivel.perfectlib;

/**
 * Keeps only elements whose ActiveCheckable reports a value present; other element types fail the
 * cast.
 */
public final class PresentPredicate implements RxFunctions.RxPredicate {
    public final boolean test(Object object) {
        return ((ResultFunctions.ActiveCheckable)object).isPresent();
    }

    public static RxFunctions.RxPredicate getInstance() {
        return INSTANCE;
    }

    public PresentPredicate() {
    }

    public static final PresentPredicate INSTANCE = new PresentPredicate();
}

package com.renvivel.perfectlib;

/**
 * Shared predicate that passes only the items whose isActive() returns true.
 */
public final class SuccessFilter implements RxFunctions.RxPredicate {
    public static final SuccessFilter instance = new SuccessFilter();

    public static RxFunctions.RxPredicate getInstance() {
        return instance;
    }

    @Override
    public final boolean test(final Object object) {
        return ((Helpers.ActiveCheckable)object).isActive();
    }
}

package com.renvivel.perfectlib;

/**
 * Same test as the success predicate: passes only Maybe values that are present.
 */
public final class ResultDonePredicate implements RxInterfaces.RxPredicate {

    public static final ResultDonePredicate INSTANCE = new ResultDonePredicate();

    public static RxInterfaces.RxPredicate getInstance() {
        return INSTANCE;
    }

    @Override
    public final boolean test(Object arg) {
        return ((CoreTypes.Maybe) arg).isPresent();
    }
}

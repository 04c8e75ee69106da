package com.renvivel.perfectlib;

/**
 * Lets through only results whose Maybe holds a value, so empty results are dropped.
 */
public final class ResultSuccessPredicate implements RxInterfaces.RxPredicate {

    public static final ResultSuccessPredicate INSTANCE = new ResultSuccessPredicate();

    public static RxInterfaces.RxPredicate getInstance() {
        return INSTANCE;
    }

    @Override
    public final boolean test(Object arg) {
        return ((CoreTypes.Maybe) arg).isPresent();
    }
}

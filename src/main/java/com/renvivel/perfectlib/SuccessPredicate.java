package com.renvivel.perfectlib;

/**
 * Stateless filter that passes only elements whose isActive returns true.
 */
public final class SuccessPredicate implements RxFunctions.RxPredicate {

    public static final SuccessPredicate INSTANCE = new SuccessPredicate();

    public static RxFunctions.RxPredicate getInstance() {
        return INSTANCE;
    }

    @Override
    public final boolean test(Object obj) {
        // A non-ActiveCheckable element fails the cast rather than being filtered out.
        return ((NetworkResults.ActiveCheckable) obj).isActive();
    }
}

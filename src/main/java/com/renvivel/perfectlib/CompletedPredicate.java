package com.renvivel.perfectlib;

/**
 * Passes only cached strategies whose Optional holds a value.
 */
public final class CompletedPredicate implements RxFunctions.RxPredicate {
    public static final CompletedPredicate instance = new CompletedPredicate();

    public static RxFunctions.RxPredicate getInstance() {
        return instance;
    }

    @Override public boolean test(Object cachedStrategies) {
        return ((CommonTypes.Optional) cachedStrategies).isPresent();
    }
}

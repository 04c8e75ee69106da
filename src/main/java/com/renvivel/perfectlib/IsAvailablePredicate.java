package com.renvivel.perfectlib;

public final class IsAvailablePredicate implements RxInterfaces.RxPredicate {
    public static final IsAvailablePredicate instance = new IsAvailablePredicate();

    public static RxInterfaces.RxPredicate getInstance() {
        return instance;
    }

    @Override
    public final boolean test(Object o) {
        // Keeps only present results; absent ones are filtered out.
        return ((NetworkResults.ActiveCheckable) o).isPresent();
    }
}

package com.renvivel.perfectlib;

/**
 * Shared filter that keeps only values whose isActive returns true; values must be
 * NetworkResults.ActiveCheckable.
 */
public final class FavoritePredicate implements RxFunctions.RxPredicate {
    public static final FavoritePredicate INSTANCE = new FavoritePredicate();

    public static RxFunctions.RxPredicate getInstance() {
        return INSTANCE;
    }

    @Override
    public final boolean test(Object obj) {
        return ((NetworkResults.ActiveCheckable) obj).isActive();
    }
}

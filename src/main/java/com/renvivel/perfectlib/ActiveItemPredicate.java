package com.renvivel.perfectlib;

/**
 * Stateless predicate that passes only Optional values that are present, so empty ones are
 * filtered out.
 */
public final class ActiveItemPredicate implements RxFunctions.RxPredicate {
    public static final ActiveItemPredicate INSTANCE = new ActiveItemPredicate();

    public static RxFunctions.RxPredicate getInstance() {
        return INSTANCE;
    }

    @Override
    public final boolean test(Object p) {
        return ((Functional.Optional) p).isPresent();
    }
}

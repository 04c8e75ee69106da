/*
 * Shared, stateless Predicate that keeps an item only when its
 * NetworkResults.ActiveCheckable.isPresent returns true; any other type fails the cast.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Predicate;

public final class IsAvailablePredicate implements Predicate {
    public static final IsAvailablePredicate instance = new IsAvailablePredicate();

    public static Predicate getInstance() {
        return instance;
    }

    @Override
    public final boolean test(Object o) {
        return ((NetworkResults.ActiveCheckable) o).isPresent();
    }
}

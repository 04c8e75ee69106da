/*
 * Stateless RxJava predicate, used through one shared instance, that keeps a
 * NetworkResults.ActiveCheckable only when its isActive returns true.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Predicate;

public final class FavoritePredicate implements Predicate {
    public static final FavoritePredicate INSTANCE = new FavoritePredicate();

    public static Predicate getInstance() {
        return INSTANCE;
    }

    @Override
    public final boolean test(Object obj) {
        return ((NetworkResults.ActiveCheckable) obj).isActive();
    }
}

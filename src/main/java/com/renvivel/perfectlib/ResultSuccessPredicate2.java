/*
 * Stateless singleton filter. An element passes only when, cast to NetworkResults.ActiveCheckable,
 * its isActive returns true. Any other type throws ClassCastException.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Predicate;

public final class ResultSuccessPredicate2 implements Predicate {
    public static final ResultSuccessPredicate2 INSTANCE = new ResultSuccessPredicate2();

    public static Predicate getInstance() {
        return INSTANCE;
    }

    @Override
    public final boolean test(Object obj) {
        return ((NetworkResults.ActiveCheckable) obj).isActive();
    }
}

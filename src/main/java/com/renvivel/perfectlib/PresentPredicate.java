package com.renvivel.perfectlib;

import com.renvivel.thirdparty.com.google.common.base.Optional;
import com.renvivel.thirdparty.io.reactivex.functions.Predicate;

/**
 * Keeps only elements whose Optional holds a value; other element types fail the
 * cast.
 */
public final class PresentPredicate implements Predicate {
    public final boolean test(Object object) {
        return ((Optional)object).isPresent();
    }

    public static Predicate getInstance() {
        return INSTANCE;
    }

    public PresentPredicate() {
    }

    public static final PresentPredicate INSTANCE = new PresentPredicate();
}

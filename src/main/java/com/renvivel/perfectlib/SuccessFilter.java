/*
 * Shared Predicate that passes only items that are present Guava Optional values, so a later get
 * on the items it lets through cannot fail for absence.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.com.google.common.base.Optional;
import com.renvivel.thirdparty.io.reactivex.functions.Predicate;

public final class SuccessFilter implements Predicate {
    public static final SuccessFilter instance = new SuccessFilter();

    public static Predicate getInstance() {
        return instance;
    }

    @Override
    public final boolean test(final Object object) {
        return ((Optional)object).isPresent();
    }
}

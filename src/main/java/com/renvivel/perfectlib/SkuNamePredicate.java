/*
 * Guava Predicate that returns SkuHandler.isNotInSet for each String against the Set captured at
 * construction; the Set is held by reference, not copied.
 */
package com.renvivel.perfectlib;

import java.util.Set;
import com.renvivel.thirdparty.com.google.common.base.Predicate;

public final class SkuNamePredicate implements Predicate {

    public final Set set;

    public SkuNamePredicate(Set set) {
        this.set = set;
    }

    public static Predicate create(Set set) {
        return new SkuNamePredicate(set);
    }

    @Override
    public final boolean apply(Object obj) {
        return SkuHandler.isNotInSet(this.set, (String) obj);
    }
}

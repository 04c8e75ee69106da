/*
 * Guava Predicate that accepts a String when JewelryLookHandler.isNotInList returns true for it
 * against the captured list. The constructor stores the list reference without copying it.
 */
package com.renvivel.perfectlib;

import java.util.List;
import com.renvivel.thirdparty.com.google.common.base.Predicate;

public final class JewelryPredicate implements Predicate {
    public final List names;

    public JewelryPredicate(List list) {
        this.names = list;
    }

    public static Predicate create(List list) {
        return new JewelryPredicate(list);
    }

    @Override
    public boolean apply(Object obj) {
        return JewelryLookHandler.isNotInList(this.names, (String) obj);
    }
}

/*
 * Guava Predicate over strings that returns NailLookHandler.isNotInList against the captured list,
 * so every name is tested against the same list supplied at construction.
 */
package com.renvivel.perfectlib;

import java.util.List;
import com.renvivel.thirdparty.com.google.common.base.Predicate;

public final class NailNamePredicate implements Predicate {

    public final List list;

    public NailNamePredicate(List list) {
        this.list = list;
    }

    public static Predicate create(List list) {
        return new NailNamePredicate(list);
    }

    @Override
    public final boolean apply(Object obj) {
        return NailLookHandler.isNotInList(this.list, (String) obj);
    }
}

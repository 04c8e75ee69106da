/*
 * Guava predicate that tests a string against the captured list through LookHandler.isNotInList.
 */
package com.renvivel.perfectlib;


import java.util.List;
import com.renvivel.thirdparty.com.google.common.base.Predicate;

public final class ListContainsPredicate implements Predicate {
    public final List items;

    public ListContainsPredicate(List list) {
        this.items = list;
    }

    public static Predicate create(List list) {
        return new ListContainsPredicate(list);
    }

    @Override
    public final boolean apply(Object obj) {
        // The input must be a String; any other object throws ClassCastException before the list
        // is consulted.
        return LookHandler.isNotInList(this.items, (String) obj);
    }
}

package com.renvivel.perfectlib;

import com.renvivel.perfectlib.FunctionTypes.EffectIdFilter;

import java.util.List;

/**
 * Filter that passes ids not present in the captured list.
 */
public final class ListContainsPredicate implements EffectIdFilter {
    public final List items;

    public ListContainsPredicate(List list) {
        this.items = list;
    }

    public static EffectIdFilter create(List list) {
        return new ListContainsPredicate(list);
    }

    @Override
    public final boolean apply(Object obj) {
        // Returns true when the id is absent from the list.
        return LookHandler.isNotInList(this.items, (String) obj);
    }
}

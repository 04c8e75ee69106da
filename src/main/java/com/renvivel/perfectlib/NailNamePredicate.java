package com.renvivel.perfectlib;

import java.util.List;

/**
 * Filter over nail names, built around the captured list.
 */
public final class NailNamePredicate implements NetworkResults.EffectIdFilter {

    public final List list;

    public NailNamePredicate(List list) {
        this.list = list;
    }

    public static NetworkResults.EffectIdFilter create(List list) {
        return new NailNamePredicate(list);
    }

    @Override
    public final boolean apply(Object obj) {
        // Delegates to isNotInList. List lookups scan linearly, so long lists make each test
        // slower.
        return NailLookHandler.isNotInList(this.list, (String) obj);
    }
}

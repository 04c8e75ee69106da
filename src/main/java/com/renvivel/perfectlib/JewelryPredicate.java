package com.renvivel.perfectlib;

import java.util.List;

/**
 * Filter that keeps only effect ids which JewelryLookHandler.isNotInList reports as absent from
 * the captured names.
 */
public final class JewelryPredicate implements EffectFilters.EffectIdFilter {
    public final List names;

    public JewelryPredicate(List list) {
        this.names = list;
    }

    public static EffectFilters.EffectIdFilter create(List list) {
        return new JewelryPredicate(list);
    }

    @Override
    public boolean apply(Object obj) {
        return JewelryLookHandler.isNotInList(this.names, (String) obj);
    }
}

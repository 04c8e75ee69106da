/*
 * Orders android Pair objects by their Integer first element, ascending, through one shared
 * stateless instance.
 */
package com.renvivel.perfectlib.persistence.template;

import android.util.Pair;

import java.util.Comparator;

@SuppressWarnings("unused")
public final class PairIndexComparator implements Comparator {
    public static final PairIndexComparator instance = new PairIndexComparator();

    public static Comparator getInstance() {
        return instance;
    }

    @SuppressWarnings("unchecked")
    @Override
    public int compare(Object o1, Object o2) {
        // Subtracts the first values, e.g. firsts 3 and 7 give -4, so the pair with 3 sorts first.
        return ((Pair<Integer, ?>) o1).first - ((Pair<Integer, ?>) o2).first;
    }
}

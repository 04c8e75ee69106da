/*
 * Mapping function that pairs each emitted List with a fixed GUID list in an android.util.Pair,
 * with the emitted list first and the stored list second.
 */
package com.renvivel.perfectlib;

import android.util.Pair;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

public final class PairWithListMapper implements Function {
    public final List guidList;

    public PairWithListMapper(List guidList) {
        this.guidList = guidList;
    }

    public static Function create(List guidList) {
        return new PairWithListMapper(guidList);
    }

    @Override
    public final Object apply(final Object it) {
        // Both lists are held in the Pair by reference.
        return Pair.create((List) it, PairWithListMapper.this.guidList);
    }
}

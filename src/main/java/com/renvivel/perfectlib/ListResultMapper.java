/*
 * The list stored at construction is reused unchanged for every emission and is always the first
 * argument, with the emitted list second.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

/**
 * Combines the captured list with each emitted list through BaseNecklaceApplier.createResultPair.
 */
public final class ListResultMapper implements Function {
    public final List list;

    public ListResultMapper(List list) {
        this.list = list;
    }

    public static Function create(List list) {
        return new ListResultMapper(list);
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        // An emission that is not a List throws ClassCastException before createResultPair is
        // reached.
        return BaseNecklaceApplier.createResultPair(this.list, (List) obj);
    }
}

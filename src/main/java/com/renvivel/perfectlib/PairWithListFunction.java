/*
 * RxJava Function that pairs each emitted List, as first, with the list fixed at creation, as
 * second, via Pair.create. The fixed list is shared, not copied, across every pair.
 */
package com.renvivel.perfectlib;

import android.util.Pair;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

public final
class PairWithListFunction implements Function {
    public final List list;

    public PairWithListFunction(final List list) {
        this.list = list;
    }
    public static Function create(final List list) {
        return new PairWithListFunction(list);
    }

    @Override
    public final Object apply(final Object o) {
        return Pair.create((List)o, this.list);
    }
}

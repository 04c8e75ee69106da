/*
 * RxJava Function that passes the captured list and each incoming List to
 * LookHandler.saveServerTimestamps and emits its return value. An input that is not a List throws
 * on the cast.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

public final class LookListFunction implements Function {
    public final List list;
    public LookListFunction(final List list) {
        this.list = list;
    }

    public static Function create(final List list) {
        return new LookListFunction(list);
    }

    @Override
    public final Object apply(final Object o) throws Exception {
        return LookHandler.saveServerTimestamps(this.list, (List)o);
    }
}

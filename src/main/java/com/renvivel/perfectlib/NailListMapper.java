/*
 * RxJava function pairing a list fixed at construction with each emitted list, returning
 * NailLookHandler.mapNailList with the fixed list first; a non-List emission throws
 * ClassCastException.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

public final class NailListMapper implements Function {
    public final List list;

    public NailListMapper(List list) {
        this.list = list;
    }

    public static Function create(List list) {
        return new NailListMapper(list);
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return NailLookHandler.mapNailList(this.list, (List) obj);
    }
}

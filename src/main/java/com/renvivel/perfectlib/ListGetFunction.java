/*
 * Guava Function that treats each input as an Integer index into the captured list and returns
 * that element; a null input fails on unboxing, and an index outside the list throws.
 */
package com.renvivel.perfectlib;

import java.util.List;
import com.renvivel.thirdparty.com.google.common.base.Function;

public final class ListGetFunction implements Function {

    public final List list;

    public ListGetFunction(List list) {
        this.list = list;
    }

    public static Function create(List list) {
        return new ListGetFunction(list);
    }

    @Override
    public Object apply(Object selectedSku) {
        return list.get((Integer) selectedSku);
    }
}

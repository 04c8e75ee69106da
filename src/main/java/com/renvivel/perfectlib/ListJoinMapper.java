/*
 * Rx mapper holding a fixed list; each list it receives is passed alongside that held list to
 * SkuCacheStrategyHelper.checkMissingSkuSets, whose return value becomes the output.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

public final class ListJoinMapper implements Function {
    public final List items;

    public ListJoinMapper(List items) {
        this.items = items;
    }

    public static Function create(List items) {
        return new ListJoinMapper(items);
    }

    @Override
    public final Object apply(Object p) throws Exception {
        return SkuCacheStrategyHelper.checkMissingSkuSets(items, (List) p);
    }
}

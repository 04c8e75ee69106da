/*
 * Function that holds one list fixed at create. Each emitted List is combined with it through
 * SkuHandler.mergeSkuLists, with the held list passed first and the emitted one second.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

public final class SkuListMerger implements Function {
    public final List skus;

    public static Function create(final List skus) {
        return new SkuListMerger(skus);
    }

    public SkuListMerger(final List skus) {
        this.skus = skus;
    }

    @Override
    public final Object apply(final Object o) throws Exception {
        return SkuHandler.mergeSkuLists(skus, (List) o);
    }
}

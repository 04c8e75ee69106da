/*
 * Mapping function that ignores its input and returns SkuHandler.mapSkuList applied to the list
 * captured at creation.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

public final class SkuListFunction3 implements Function {
    public final List skuList;
    public SkuListFunction3(List list) {
        this.skuList = list;
    }

    public static Function create(List list) {
        return new SkuListFunction3(list);
    }

    @Override // com.renvivel.thirdparty.io.reactivex.functions.Function
    public final Object apply(Object obj) throws Exception {
        // obj is unused, so every upstream item maps over the same skuList.
        return SkuHandler.mapSkuList(this.skuList);
    }
}

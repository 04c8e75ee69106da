/*
 * Mapper that pairs the list captured at construction with each emitted PresetData.SkuQueryResult
 * and returns SkuHandler.mapQueryResult of the two; the same list is used for every emission.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

public final class SkuMapFunction3 implements Function {
    public final List list;

    public SkuMapFunction3(List list) {
        this.list = list;
    }

    public static Function create(List list) {
        return new SkuMapFunction3(list);
    }

    @Override
    public Object apply(Object res) throws Exception {
        return SkuHandler.mapQueryResult(this.list, (PresetData.SkuQueryResult) res);
    }
}

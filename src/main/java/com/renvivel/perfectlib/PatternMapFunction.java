/*
 * Maps each SkuFetcher.FetchResult from a stream to the value of
 * VtoPattern.SubPalettePattern.findSku. The lookup uses the map captured at creation, passed as
 * the first argument.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.Map;

public final class PatternMapFunction implements Function {
    public final Map values;

    public PatternMapFunction(Map values) {
        this.values = values;
    }

    public static Function create(Map values) {
        return new PatternMapFunction(values);
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return VtoPattern.SubPalettePattern.findSku(this.values, (SkuFetcher.FetchResult) obj);
    }
}

/*
 * Rx Function that discards its input and returns SkuCacheStrategyHelper.downloadByBackgroundFlag
 * for the Sku captured at creation, so every item from upstream maps to a call on the same Sku.
 */
package com.renvivel.perfectlib;

import app.sku.Sku;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class SourceMappingFunction implements Function {
    public final Sku source;

    public SourceMappingFunction(final Sku source) {
        this.source = source;
    }

    public static Function create(final Sku source) {
        return new SourceMappingFunction(source);
    }

    @Override
    public final Object apply(final Object strategies) throws Exception {
        return SkuCacheStrategyHelper.downloadByBackgroundFlag(source);
    }
}

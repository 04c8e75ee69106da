/*
 * Ignores the emitted value and returns SkuCacheStrategyHelper.passThroughSku applied to the
 * SkuMetadata captured at creation. Every stream item is thus replaced by a result based on the
 * same metadata.
 */
package com.renvivel.perfectlib;

import app.sku.SkuMetadata;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

/**
 * Lambda class
 */
public final class ResponseFunction implements Function {
    public static Function create(SkuMetadata result)
    {
        return new ResponseFunction(result);
    }

    public final SkuMetadata result;

    public ResponseFunction(SkuMetadata result) {
        this.result = result;
    }

    @Override
    public final Object apply(Object n) throws Exception {
        return SkuCacheStrategyHelper.passThroughSku(result);
    }
}

package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

/**
 * Lambda class
 */
public final class ResponseFunction implements Function {
    /**
     * Binds a fixed result that every apply call returns through the helper.
     */
    public static Function create(SkuInfoHolder.ActionResult result)
    {
        return new ResponseFunction(result);
    }

    public final SkuInfoHolder.ActionResult result;

    public ResponseFunction(SkuInfoHolder.ActionResult result) {
        this.result = result;
    }

    @Override
    public final Object apply(Object n) throws Exception {
        // The input value is ignored; the output depends only on the captured result.
        return SkuCacheStrategyHelper.passThroughSku(result);
    }
}

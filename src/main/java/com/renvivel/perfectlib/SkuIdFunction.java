/*
 * Function that maps a RequestTask.Response to the result of SkuHandler.requestSku, paired with
 * the SKU id fixed when this instance was created.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.RequestTask;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class SkuIdFunction implements Function {
    public final String skuId;

    public SkuIdFunction(String skuId) {
        this.skuId = skuId;
    }

    public static Function create(String skuId) {
        return new SkuIdFunction(skuId);
    }

    @Override
    public final Object apply(Object arg) throws Exception {
        return SkuHandler.requestSku(skuId, (RequestTask.Response) arg);
    }
}
